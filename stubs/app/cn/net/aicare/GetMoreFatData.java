// Stand-in for the aicare SDK's cn.net.aicare.GetMoreFatData (the SDK is not served): masses from a
// measurement's weight and rates, and the standard weight for the user's sex and height.
package cn.net.aicare;

public class GetMoreFatData {

    /**
     * @param sex    1 male, otherwise female
     * @param height cm
     * @param weight kg
     * @param bfr    body fat, % of the weight
     * @param rom    muscle, % of the weight
     * @param pp     protein, % of the weight
     * @return null without a weight or a height
     */
    public static MoreFatData getMoreFatData(int sex, int height, float weight, float bfr, float rom, float pp) {
        if (weight <= 0 || height <= 0) {
            return null;
        }
        MoreFatData d = new MoreFatData();
        d.fat = round1(weight * bfr / 100);
        d.removeFatWeight = round1(weight - d.fat);
        d.muscleMass = round1(weight * rom / 100);
        d.protein = round1(weight * pp / 100);
        // Robinson et al. 1983: 52 kg (men) or 49 kg (women) at 5 ft, plus 1.9 or 1.7 kg per inch over.
        double inchesOver5ft = height / 2.54 - 60;
        d.standardWeight = round1(sex == 1 ? 52 + 1.9 * inchesOver5ft : 49 + 1.7 * inchesOver5ft);
        d.controlWeight = round1(d.standardWeight - weight);
        return d;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}

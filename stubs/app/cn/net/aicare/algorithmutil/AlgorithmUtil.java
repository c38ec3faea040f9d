// Stand-in for the aicare SDK's cn.net.aicare.algorithmutil.AlgorithmUtil (the SDK is not served): the
// body-composition algorithm, computed from published estimates.
package cn.net.aicare.algorithmutil;

public class AlgorithmUtil {

    /**
     * Body composition of one measurement.
     *
     * @param type   the SDK's algorithm variant; the stand-in has one, used for every type
     * @param sex    1 male, otherwise female
     * @param age    years
     * @param weight kg
     * @param height cm
     * @param adc    impedance in ohms; 0 or less when none was measured
     */
    public static BodyFatData getBodyFatData(int type, int sex, int age, double weight, int height, int adc) {
        BodyFatData d = new BodyFatData();
        if (weight <= 0 || height <= 0) {
            return d;
        }
        int male = sex == 1 ? 1 : 0;
        double m = height / 100.0;
        double hr = adc > 0 ? (double) height * height / adc : 0; // impedance index H²/R, cm²/ohm
        double bmi = weight / (m * m);
        double ffm;
        if (adc > 0) {
            // Fat-free mass from BIA: Deurenberg et al. 1991 (Br J Nutr 65:105).
            ffm = 0.340 * hr + 15.34 * m + 0.273 * weight - 0.127 * age + 4.56 * male - 12.44;
        } else {
            // No impedance: body fat % from BMI, age and sex, Deurenberg et al. 1991 (Br J Nutr 65:105).
            ffm = weight * (1 - (1.2 * bmi + 0.23 * age - 10.8 * male - 5.4) / 100);
        }
        ffm = Math.max(0.3 * weight, Math.min(0.97 * weight, ffm));
        double bfr = (weight - ffm) / weight * 100;
        // Skeletal muscle from BIA: Janssen et al. 2000 (J Appl Physiol 89:465); without impedance
        // its mean share of the fat-free mass in that study (about 0.47).
        double smm = adc > 0 ? 0.401 * hr + 3.825 * male - 0.071 * age + 5.102 : 0.47 * ffm;
        d.bmi = round1(bmi);
        d.bfr = round1(bfr);
        // Fat-free mass as the reference body's (Brozek et al. 1963): 73 % water, about 6.8 % mineral
        // (bone mass taken as 5.5 % of it), the rest, about 20 %, protein.
        d.vwc = round1(0.73 * ffm / weight * 100);
        d.bm = round1(0.055 * ffm);
        d.pp = round1((1 - 0.73 - 0.068) * ffm / weight * 100);
        d.rom = round1(smm / weight * 100);
        // Basal metabolic rate from the fat-free mass: Katch-McArdle, 370 + 21.6 * FFM.
        d.bmr = Math.round(370 + 21.6 * ffm);
        // Most body fat is subcutaneous; the visceral share is larger in men (taken as 20 % against 10 %).
        d.sfr = round1(bfr * (male == 1 ? 0.8 : 0.9));
        // Visceral fat rating and body age have no published equation: linear ratings that grow with
        // body fat and age, visceral fat lower in women at equal body fat; body age is the age moved by
        // half the distance of body fat from the sex's mid healthy value (18 % men, 27 % women), at most
        // ten years either way.
        double uvi = male == 1 ? 0.6 * bfr + 0.1 * age - 7 : 0.45 * bfr + 0.1 * age - 11;
        d.uvi = (int) Math.max(1, Math.min(59, Math.round(uvi)));
        double shift = Math.max(-10, Math.min(10, (bfr - (male == 1 ? 18 : 27)) / 2));
        d.bodyAge = (int) Math.max(1, Math.round(age + shift));
        return d;
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}

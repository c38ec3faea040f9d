// Stand-in for the aicare SDK's cn.net.aicare.algorithmutil.BodyFatData (the SDK is not served): the
// body composition AlgorithmUtil computes.
package cn.net.aicare.algorithmutil;

public class BodyFatData {
    double bmi;
    /** Body fat, subcutaneous fat, muscle, body water and protein, each in % of the weight. */
    double bfr;
    double sfr;
    double rom;
    double vwc;
    double pp;
    /** Bone mass, kg. */
    double bm;
    /** Basal metabolic rate, kcal/day. */
    double bmr;
    /** Visceral fat rating, 1..59. */
    int uvi;
    int bodyAge;

    public double getBmi() { return bmi; }
    public double getBfr() { return bfr; }
    public double getSfr() { return sfr; }
    public double getRom() { return rom; }
    public double getVwc() { return vwc; }
    public double getPp() { return pp; }
    public double getBm() { return bm; }
    public double getBmr() { return bmr; }
    public int getUvi() { return uvi; }
    public int getBodyAge() { return bodyAge; }
}

// Stand-in for the aicare scale SDK's AlgorithmInfo (the SDK is not served): a scale that leaves the
// body-composition algorithm to the app sends its weight and impedance with the algorithm's id.
package aicare.net.cn.iweightlibrary.entity;

public class AlgorithmInfo {
    private final int algorithmId;
    /** Raw weight: kg * 10^decInfo.getSourceDecimal(). */
    private final float weight;
    /** Impedance in ohms. */
    private final int adc;
    private final DecInfo decInfo;

    public AlgorithmInfo(int algorithmId, float weight, int adc, DecInfo decInfo) {
        this.algorithmId = algorithmId;
        this.weight = weight;
        this.adc = adc;
        this.decInfo = decInfo;
    }

    public int getAlgorithmId() { return algorithmId; }
    public float getWeight() { return weight; }
    public int getAdc() { return adc; }
    public DecInfo getDecInfo() { return decInfo; }
}

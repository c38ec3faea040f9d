// Stand-in for the aicare scale SDK's data of a type-9 broadcast scale (the SDK is not served), as
// AicareBleConfig.getBm09Data decodes it from the advertisement.
package aicare.net.cn.iweightlibrary.entity;

public class BM09Data {
    private int deviceType;
    /** 1 unstable, 2 stable. */
    private int cmdType;
    /** Raw weight: kg * 10^decInfo.getSourceDecimal(). */
    private float weight;
    /** Impedance in ohms, 0 when none was measured. */
    private int adc;
    /** The unit the scale displays (0 kg; 2 and 5 lb; 3 and 6 st). */
    private int unitType;
    private DecInfo decInfo;

    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public int getCmdType() { return cmdType; }
    public void setCmdType(int cmdType) { this.cmdType = cmdType; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public int getAdc() { return adc; }
    public void setAdc(int adc) { this.adc = adc; }
    public int getUnitType() { return unitType; }
    public void setUnitType(int unitType) { this.unitType = unitType; }
    public DecInfo getDecInfo() { return decInfo; }
    public void setDecInfo(DecInfo decInfo) { this.decInfo = decInfo; }
}

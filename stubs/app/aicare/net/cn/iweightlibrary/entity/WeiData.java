// Stand-in for the aicare scale SDK's WeiData (the SDK is not served): one weight packet from a scale.
package aicare.net.cn.iweightlibrary.entity;

public class WeiData {
    /** 1 unstable weight, 2 stable weight, 3 impedance measurement finished. */
    private int cmdType;
    /** Raw weight: kg * 10^decInfo.getSourceDecimal(). */
    private float weight;
    /** Temperature in °C; Float.MAX_VALUE when the scale has no thermometer. */
    private float temp = Float.MAX_VALUE;
    private DecInfo decInfo;
    private int deviceType;
    /** Impedance in ohms, 0 when none was measured. */
    private int adc;

    public WeiData() {
    }

    public WeiData(int cmdType, float weight, float temp, DecInfo decInfo) {
        this.cmdType = cmdType;
        this.weight = weight;
        this.temp = temp;
        this.decInfo = decInfo;
    }

    public int getCmdType() { return cmdType; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public float getTemp() { return temp; }
    public DecInfo getDecInfo() { return decInfo; }
    public void setDecInfo(DecInfo decInfo) { this.decInfo = decInfo; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public int getAdc() { return adc; }
    public void setAdc(int adc) { this.adc = adc; }

    @Override
    public String toString() {
        return "WeiData{cmdType=" + cmdType + ", weight=" + weight + ", temp=" + temp + ", deviceType=" + deviceType
                + ", adc=" + adc + ", " + decInfo + '}';
    }
}

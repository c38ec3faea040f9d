// Stand-in for the aicare scale SDK's BroadData (the SDK is not served): one advertisement found by a scan.
package aicare.net.cn.iweightlibrary.entity;

public class BroadData {
    private String address;
    private String name;
    private int rssi;
    /** The scale's display is on (someone is using it). */
    private boolean isBright;
    /** 0, 1, 9 and 15 carry their readings in the advertisement; other types are connected to. */
    private int deviceType;
    /** Manufacturer data of the advertisement; AicareBleConfig decodes it. */
    private byte[] specificData;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getRssi() { return rssi; }
    public void setRssi(int rssi) { this.rssi = rssi; }
    public boolean isBright() { return isBright; }
    public void setBright(boolean bright) { isBright = bright; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public byte[] getSpecificData() { return specificData; }
    public void setSpecificData(byte[] specificData) { this.specificData = specificData; }
}

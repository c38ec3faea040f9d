// Stand-in for the aicare scale SDK's BM15Data (the SDK is not served): data of a type-15 broadcast
// scale, which also names its vendor DID.
package aicare.net.cn.iweightlibrary.entity;

public class BM15Data extends BM09Data {
    private int did;

    public int getDid() { return did; }
    public void setDid(int did) { this.did = did; }
}

// Stand-in for the aicare scale SDK's DecInfo (the SDK is not served): how many decimals a scale's
// raw weight carries and how each display unit is rounded.
package aicare.net.cn.iweightlibrary.entity;

import java.io.Serializable;

public class DecInfo implements Serializable {
    /** Decimals of the raw weight: raw = kg * 10^sourceDecimal (1: tenths of a kg). */
    private final int sourceDecimal;
    private final int kgDecimal;
    private final int lbDecimal;
    private final int stDecimal;
    /** Display step in units of the last kg / lb decimal (1: every value, 2: even values). */
    private final int kgGraduation;
    private final int lbGraduation;

    public DecInfo(int sourceDecimal, int kgDecimal, int lbDecimal, int stDecimal, int kgGraduation, int lbGraduation) {
        this.sourceDecimal = sourceDecimal;
        this.kgDecimal = kgDecimal;
        this.lbDecimal = lbDecimal;
        this.stDecimal = stDecimal;
        this.kgGraduation = kgGraduation;
        this.lbGraduation = lbGraduation;
    }

    public int getSourceDecimal() { return sourceDecimal; }
    public int getKgDecimal() { return kgDecimal; }
    public int getLbDecimal() { return lbDecimal; }
    public int getStDecimal() { return stDecimal; }
    public int getKgGraduation() { return kgGraduation; }
    public int getLbGraduation() { return lbGraduation; }

    @Override
    public String toString() {
        return "DecInfo{source=" + sourceDecimal + ", kg=" + kgDecimal + ", lb=" + lbDecimal + ", st=" + stDecimal
                + ", kgGraduation=" + kgGraduation + ", lbGraduation=" + lbGraduation + '}';
    }
}

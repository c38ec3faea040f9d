// Stand-in for the aicare scale SDK's FatData (the SDK is not served): one measurement with its body
// composition. Parcelable, since the app passes lists of them between screens.
package aicare.net.cn.iweightlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FatData implements Parcelable {
    /** yyyy-MM-dd and HH:mm:ss. */
    private String date;
    private String time;
    /** Raw weight: kg * 10^decInfo.getSourceDecimal() (kg * 10 without DecInfo). */
    private float weight;
    private float bmi;
    /** Body fat, subcutaneous fat, muscle, body water and protein, each in % of the weight. */
    private float bfr;
    private float sfr;
    private float rom;
    private float vwc;
    private float pp;
    /** Visceral fat rating. */
    private int uvi;
    /** Basal metabolic rate, kcal/day. */
    private float bmr;
    /** Bone mass, kg. */
    private float bm;
    private int bodyAge;
    /** Impedance in ohms, 0 when none was measured. */
    private int adc;
    /** Height in cm of the user the scale computed for. */
    private int height;
    private String syncFlag;
    private DecInfo decInfo;

    public FatData() {
    }

    protected FatData(Parcel in) {
        date = in.readString();
        time = in.readString();
        weight = in.readFloat();
        bmi = in.readFloat();
        bfr = in.readFloat();
        sfr = in.readFloat();
        rom = in.readFloat();
        vwc = in.readFloat();
        pp = in.readFloat();
        uvi = in.readInt();
        bmr = in.readFloat();
        bm = in.readFloat();
        bodyAge = in.readInt();
        adc = in.readInt();
        height = in.readInt();
        syncFlag = in.readString();
        decInfo = (DecInfo) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(time);
        dest.writeFloat(weight);
        dest.writeFloat(bmi);
        dest.writeFloat(bfr);
        dest.writeFloat(sfr);
        dest.writeFloat(rom);
        dest.writeFloat(vwc);
        dest.writeFloat(pp);
        dest.writeInt(uvi);
        dest.writeFloat(bmr);
        dest.writeFloat(bm);
        dest.writeInt(bodyAge);
        dest.writeInt(adc);
        dest.writeInt(height);
        dest.writeString(syncFlag);
        dest.writeSerializable(decInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FatData> CREATOR = new Creator<FatData>() {
        @Override
        public FatData createFromParcel(Parcel in) {
            return new FatData(in);
        }

        @Override
        public FatData[] newArray(int size) {
            return new FatData[size];
        }
    };

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public float getBmi() { return bmi; }
    public void setBmi(float bmi) { this.bmi = bmi; }
    public float getBfr() { return bfr; }
    public void setBfr(float bfr) { this.bfr = bfr; }
    public float getSfr() { return sfr; }
    public void setSfr(float sfr) { this.sfr = sfr; }
    public float getRom() { return rom; }
    public void setRom(float rom) { this.rom = rom; }
    public float getVwc() { return vwc; }
    public void setVwc(float vwc) { this.vwc = vwc; }
    public float getPp() { return pp; }
    public void setPp(float pp) { this.pp = pp; }
    public int getUvi() { return uvi; }
    public void setUvi(int uvi) { this.uvi = uvi; }
    public float getBmr() { return bmr; }
    public void setBmr(float bmr) { this.bmr = bmr; }
    public float getBm() { return bm; }
    public void setBm(float bm) { this.bm = bm; }
    public int getBodyAge() { return bodyAge; }
    public void setBodyAge(int bodyAge) { this.bodyAge = bodyAge; }
    public int getAdc() { return adc; }
    public void setAdc(int adc) { this.adc = adc; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getSyncFlag() { return syncFlag; }
    public DecInfo getDecInfo() { return decInfo; }
    public void setDecInfo(DecInfo decInfo) { this.decInfo = decInfo; }

    @Override
    public String toString() {
        return "FatData{" + date + ' ' + time + ", weight=" + weight + ", bmi=" + bmi + ", bfr=" + bfr + ", sfr=" + sfr
                + ", uvi=" + uvi + ", rom=" + rom + ", bmr=" + bmr + ", bm=" + bm + ", vwc=" + vwc + ", bodyAge=" + bodyAge
                + ", pp=" + pp + ", adc=" + adc + ", height=" + height + '}';
    }
}

// Stand-in for the aicare scale SDK's AicareBleConfig (the SDK is not served): weight formatting and the
// decoding of broadcast scales' advertisements.
//
// Advertisement data (BroadData.getSpecificData) of the stand-in's scales, 9 bytes, big-endian:
//   [0] device type  [1] cmd type (1 unstable, 2 stable)  [2..3] weight, kg * 10  [4..5] impedance, ohms
//   [6] unit shown (0 kg; 2, 5 lb; 3, 6 st)  [7..8] DID (type 15)
package aicare.net.cn.iweightlibrary.utils;

import java.math.BigDecimal;

import aicare.net.cn.iweightlibrary.entity.BM09Data;
import aicare.net.cn.iweightlibrary.entity.BM15Data;
import aicare.net.cn.iweightlibrary.entity.DecInfo;
import aicare.net.cn.iweightlibrary.entity.WeiData;

public class AicareBleConfig {
    public static final double LB_PER_KG = 2.20462262;
    /** The advertised weights carry one decimal of a kg. */
    private static final DecInfo BROADCAST_DEC = new DecInfo(1, 1, 1, 1, 1, 1);

    /**
     * A raw weight as text in a unit: 0 kg ("65.3"), 1 lb ("144.0"), 2 st:lb ("10:4.0").
     *
     * @param weight  raw weight, kg * 10^decInfo.getSourceDecimal() (kg * 10 when decInfo is null)
     * @param decInfo decimals and steps of each unit; null: one decimal everywhere
     */
    public static String getWeight(float weight, byte unit, DecInfo decInfo) {
        DecInfo d = decInfo == null ? BROADCAST_DEC : decInfo;
        double kg = weight / Math.pow(10, d.getSourceDecimal());
        if (unit == 1) {
            return format(kg * LB_PER_KG, d.getLbDecimal(), d.getLbGraduation());
        } else if (unit == 2) {
            long steps = steps(Math.abs(kg) * LB_PER_KG, d.getStDecimal(), d.getLbGraduation());
            long perStone = 14 * (long) Math.pow(10, d.getStDecimal());
            return (kg < 0 ? "-" : "") + steps / perStone + ":" + BigDecimal.valueOf(steps % perStone, d.getStDecimal()).toPlainString();
        }
        return format(kg, d.getKgDecimal(), d.getKgGraduation());
    }

    /** A type 0 or 1 scale's reading, or null when the data is too short. */
    public static WeiData getWeightData(byte[] data) {
        if (data == null || data.length < 9) {
            return null;
        }
        WeiData w = new WeiData(data[1], u16(data, 2), Float.MAX_VALUE, BROADCAST_DEC);
        w.setDeviceType(data[0] & 0xff);
        w.setAdc(u16(data, 4));
        return w;
    }

    /** A type 9 scale's reading, or null when the data is too short. */
    public static BM09Data getBm09Data(String address, byte[] data) {
        return data == null || data.length < 9 ? null : fill(new BM09Data(), data);
    }

    /** A type 15 scale's reading with its DID, or null when the data is too short. */
    public static BM15Data getBm15Data(String address, byte[] data) {
        if (data == null || data.length < 9) {
            return null;
        }
        BM15Data d = fill(new BM15Data(), data);
        d.setDid(u16(data, 7));
        return d;
    }

    private static <T extends BM09Data> T fill(T d, byte[] data) {
        d.setDeviceType(data[0] & 0xff);
        d.setCmdType(data[1]);
        d.setWeight(u16(data, 2));
        d.setAdc(u16(data, 4));
        d.setUnitType(data[6]);
        d.setDecInfo(BROADCAST_DEC);
        return d;
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) << 8 | b[i + 1] & 0xff;
    }

    private static String format(double value, int decimals, int graduation) {
        return BigDecimal.valueOf(steps(value, decimals, graduation), decimals).toPlainString();
    }

    /** The value in units of its last decimal, rounded to a multiple of the graduation. */
    private static long steps(double value, int decimals, int graduation) {
        int g = Math.max(1, graduation);
        return Math.round(value * Math.pow(10, decimals) / g) * g;
    }
}

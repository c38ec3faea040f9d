// Stand-in for the aicare scale SDK's ParseData (the SDK is not served): date, time and number formats.
package aicare.net.cn.iweightlibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParseData {

    /** Today, yyyy-MM-dd (a form SQLite's date functions read). */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Now, HH:mm:ss. */
    public static String getTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    /** The value rounded half up to the given decimals, with a dot: keepDecimal(1.25f, 1) = "1.3". */
    public static String keepDecimal(float value, int decimals) {
        return new BigDecimal(String.valueOf(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}

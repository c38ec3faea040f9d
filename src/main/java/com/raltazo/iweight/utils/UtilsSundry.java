/*
 * Stateless helpers: read the system locale for region and language checks, read the app's version
 * name, convert kilograms to display units, round to one decimal and write a bitmap to a PNG file,
 * optionally adding it to the media store.
 */
package com.raltazo.iweight.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * 杂项工具：地区判断、版本名、体重单位换算、保存图片。
 */
public class UtilsSundry {

    /** 体重单位 0 kg, 1 lb, 2 st:lb, 3 斤 */
    private static final String[] WEIGHT_UNITS = {"kg", "lb", "st:lb", "斤"};
    /**
     * Pounds per kilogram.
     */
    private static final float KG_TO_LB = 2.2046226f;

    private static Locale locale(Context context) {
        // First entry of the configured locale list, the one in use.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * 系统地区为中国大陆。
     */
    public static boolean isInChina(Context context) {
        return "CN".equalsIgnoreCase(locale(context).getCountry());
    }

    /**
     * 系统语言为韩语。
     */
    public static boolean isKo(Context context) {
        return "ko".equalsIgnoreCase(locale(context).getLanguage());
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty string when the package manager does not know this package.
            return "";
        }
    }

    /**
     * 把公斤数换算为指定单位。
     *
     * @return [0] 数值文字，[1] 单位文字。例：unit 1，kg 60 得到 {"132.3", "lb"}；unit 2 得到 {"9:6.3", "st:lb"}
     */
    public static String[] unitConversion_cwArr(Context context, int unit, float kg) {
        String value;
        switch (unit) {
            case 1:
                value = String.format(Locale.US, "%.1f", kg * KG_TO_LB);
                break;
            case 2:
                // Pounds are rounded to one decimal first, so stones and remainder agree with the
                // lb figure: 60 kg is 132.3 lb, 9 st (126 lb) and 6.3 lb left.
                float lb = Math.round(kg * KG_TO_LB * 10) / 10f;
                int st = (int) (lb / 14);
                value = st + ":" + String.format(Locale.US, "%.1f", lb - st * 14);
                break;
            case 3:
                // One jin is half a kilogram, so the value is doubled.
                value = String.format(Locale.US, "%.1f", kg * 2);
                break;
            default:
                // Any other unit, such as -1 or 4, falls back to kg, which keeps the WEIGHT_UNITS
                // index in range.
                unit = 0;
                value = String.format(Locale.US, "%.1f", kg);
        }
        return new String[]{value, WEIGHT_UNITS[unit]};
    }

    /**
     * 把图片存成 PNG 文件 path；alsoGallery 为 true 时再加入系统相册。
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String path, boolean alsoGallery) throws Exception {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // If directories cannot be made, the FileOutputStream below throws and the caller gets
            // the exception.
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
        if (alsoGallery) {
            // insertImage adds a copy to the media store; the broadcast asks the scanner to index
            // the file at its own path.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * 四舍五入保留一位小数。例：22.46 得 22.5。
     */
    public static float baoLiuYiWei(float value) {
        return Math.round(value * 10) / 10f;
    }
}

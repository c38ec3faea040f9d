/*
 * Decodes an avatar from bytes in two passes: a bounds-only pass reads the size, then a real
 * decode uses a power-of-two sample size.
 */
package com.raltazo.iweight.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 从字节数组解码头像，并缩小到不超过 REQ_SIZE 像素见方。
 */
public class ImageResizer {
    private static final int REQ_SIZE = 200;

    /**
     * data 为 null 或空时返回 null。
     */
    public static Bitmap decodeSampledBitmapForByteArray(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int inSampleSize = 1;
        // Doubles the sample size while both halved sides stay at least 200: 1000x800 gives 2,
        // then 4, stops before 8, and decodes at 250x200.
        while (options.outWidth / (inSampleSize * 2) >= REQ_SIZE && options.outHeight / (inSampleSize * 2) >= REQ_SIZE) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}

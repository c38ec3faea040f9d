/*
 * Turns a Bitmap into PNG-encoded bytes.
 */
package com.raltazo.iweight.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片与字节数组的转换。
 */
public class Transform {

    /**
     * 把头像压成 PNG 字节，bitmap 为 null 时返回 null。
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}

/*
 * Builds a content Uri for a file through FileProvider; a file outside the provider's configured
 * paths makes the call throw IllegalArgumentException.
 */
package com.raltazo.iweight.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Android 7.0 起文件须经 FileProvider 共享；清单里的 provider 授权为 包名 + ".fileprovider"。
 */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}

/*
 * Supports asking for a store review. isInstallGooglePlay checks whether the Play Store package is
 * present, startGoodRating reports its outcome through onGoodRatingListener, and launchAppDetail
 * opens this app's store page, falling back to the web page when no app can take the market link.
 */
package com.raltazo.iweight.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 应用市场好评。
 */
public class AppStartMarketUtils {
    private static final String GOOGLE_PLAY = "com.android.vending";

    public static boolean isInstallGooglePlay(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; flags
            // 0 ask for no extra details.
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用内评价。应用内评价服务（Play In-App Review）不在本构建中，所以回调 -1（失败），
     * 调用方据此打开应用市场详情页。
     */
    public static void startGoodRating(Activity activity, onGoodRatingListener listener) {
        if (listener != null) {
            listener.onRoodRating(-1);
        }
    }

    /**
     * 打开本应用在 Google Play 的详情页；没有商店应用时用浏览器打开网页版。
     */
    public static void launchAppDetail(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Restricts the link to the Play Store app. When that app is missing, startActivity throws
        // ActivityNotFoundException and the catch block opens the web page instead.
        intent.setPackage(GOOGLE_PLAY);
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // When no browser can take the link either, the call does nothing.
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public interface onGoodRatingListener {
        /**
         * @param time 评价流程耗时（毫秒），-1 表示失败
         */
        void onRoodRating(long time);
    }
}

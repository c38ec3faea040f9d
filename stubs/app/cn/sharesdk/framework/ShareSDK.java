package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK, not served by any
 * registry): hands out one Platform per platform name, so its account stays between calls.
 */
public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static boolean closeGppService;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** The Google Play services integration; the stand-in only keeps the setting. */
    public static void setCloseGppService(boolean close) {
        closeGppService = close;
    }
}

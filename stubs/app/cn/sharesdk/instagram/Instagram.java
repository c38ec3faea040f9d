package cn.sharesdk.instagram;

/**
 * Stand-in for ShareSDK's Instagram platform: its name for ShareSDK.getPlatform.
 */
public final class Instagram {
    public static final String NAME = "Instagram";
}

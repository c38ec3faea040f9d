package cn.sharesdk.facebook;

/**
 * Stand-in for ShareSDK's Facebook platform: its name for ShareSDK.getPlatform.
 */
public final class Facebook {
    public static final String NAME = "Facebook";
}

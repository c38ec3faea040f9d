package cn.sharesdk.youtube;

/**
 * Stand-in for ShareSDK's Youtube platform: its name for ShareSDK.getPlatform.
 */
public final class Youtube {
    public static final String NAME = "YouTube";
}

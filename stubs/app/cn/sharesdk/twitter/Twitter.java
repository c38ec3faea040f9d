package cn.sharesdk.twitter;

/**
 * Stand-in for ShareSDK's Twitter platform: its name for ShareSDK.getPlatform.
 */
public final class Twitter {
    public static final String NAME = "Twitter";
}

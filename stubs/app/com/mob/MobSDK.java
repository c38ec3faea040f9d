package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK (com.mob.MobSDK), the base of ShareSDK: keeps the app context and the
 * user's privacy-policy answer.
 */
public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The callback (the real SDK's upload result) is not used by the stand-in. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}

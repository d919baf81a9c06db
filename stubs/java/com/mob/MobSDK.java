/*
 * Stand-in for the Mob SDK's com.mob.MobSDK (entry of the one-tap sign-in service): remembers the
 * user's privacy-policy grant and gives the application context.
 */
package com.mob;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class MobSDK {

    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    /** The callback, when given, runs once the grant is recorded. */
    public static void submitPolicyGrantResult(boolean granted, Runnable callback) {
        policyGranted = granted;
        if (callback != null) callback.run();
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}

/*
 * Forwards to the utilcode library's ActivityUtils to get the activity currently in front.
 */
package com.weldemex.kuozhi.commonlib.utils;

import android.app.Activity;

public class ActivityUtils {
    /**
     * The Activity in front.
     */
    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}

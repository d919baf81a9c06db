/*
 * Stand-in for the Mob SDK's com.mob.tools.utils.ResHelper: dp to pixels for the screen density.
 */
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {

    public static int dipToPx(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Turns dp into pixels by forwarding to utilcode's ConvertUtils.
 */
package com.weldemex.kuozhi.commonlib.utils;

public class ConvertUtils {
    public static int dp2px(int dp) {
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dp);
    }
}

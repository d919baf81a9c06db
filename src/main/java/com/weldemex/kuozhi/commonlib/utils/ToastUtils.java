/*
 * Shows a short toast on utilcode's application context, so no activity is needed.
 */
package com.weldemex.kuozhi.commonlib.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {
    public static void showShort(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}

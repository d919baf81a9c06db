/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.ui.component.CommonProgressDialog. This
 * stand-in never shows a progress dialog, so there is nothing to dismiss.
 */
package com.mob.secverify.ui.component;

public class CommonProgressDialog {

    public static void dismissProgressDialog() {
    }
}

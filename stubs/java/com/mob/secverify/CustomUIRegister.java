/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.CustomUIRegister: the app's own views for
 * the body and the title bar of the authorisation page. Each call replaces the earlier views of
 * that area; SecVerify.verify() places them on the page it opens.
 */
package com.mob.secverify;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomUIRegister {

    static List<View> bodyViews = new ArrayList<>();
    static CustomViewClickListener bodyListener;
    static List<View> titleBarViews = new ArrayList<>();
    static CustomViewClickListener titleBarListener;

    public static void addCustomizedUi(List<View> views, CustomViewClickListener listener) {
        bodyViews = new ArrayList<>(views);
        bodyListener = listener;
    }

    public static void addTitleBarCustomizedUi(List<View> views, CustomViewClickListener listener) {
        titleBarViews = new ArrayList<>(views);
        titleBarListener = listener;
    }
}

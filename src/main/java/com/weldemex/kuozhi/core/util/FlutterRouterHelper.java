/*
 * Starts the Flutter user profile page on a new engine, launched from whichever Activity is on
 * top.
 */
package com.weldemex.kuozhi.core.util;

import android.app.Activity;

import com.weldemex.kuozhi.commonlib.utils.ActivityUtils;
import com.weldemex.kuozhi.core.module.flutter.MainFlutter;

/**
 * Opens the Flutter pages by route.
 */
public class FlutterRouterHelper {
    public static final String USER_PROFILE = "/user_profile";

    public static void openUserProfile() {
        // An Activity must be on top here, since it both builds the intent and starts it.
        Activity activity = ActivityUtils.getTopActivity();
        activity.startActivity(MainFlutter.withNewEngine().initialRoute(USER_PROFILE).build(activity));
    }
}

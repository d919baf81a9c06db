package com.weldemex.kuozhi.core.util.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Opens the app's screens by name (a "plugin" is an Activity of this app named so).
 */
public class CoreEngine {
    private final Context mContext;

    public interface PluginRunCallback {
        void setIntentData(Intent startIntent);
    }

    private CoreEngine(Context context) {
        mContext = context;
    }

    public static CoreEngine create(Context context) {
        return new CoreEngine(context);
    }

    /**
     * Starts the declared Activity whose class is called name; the callback may add to its intent.
     */
    public void runNormalPlugin(String name, Activity activity, PluginRunCallback callback) {
        try {
            for (ActivityInfo info : mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + name)) {
                    Intent intent = new Intent().setClassName(mContext, info.name);
                    if (callback != null) {
                        callback.setIntentData(intent);
                    }
                    activity.startActivity(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.weldemex.kuozhi.core.ui.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.weldemex.kuozhi.core.ESEventBusIndex;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;

import org.greenrobot.eventbus.EventBus;

public class WeldemexApp extends Application {
    public static WeldemexApp app;
    /**
     * Where a login was asked for (for example "redeem_code"); empty when none.
     */
    public static String mTarget = "";

    /**
     * The saved login token, empty when logged out.
     */
    public String token;
    /**
     * The school server's base URL.
     */
    public String host;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Utils.init(this);
        host = getString(R.string.host);
        token = UserHelper.getSavedToken();
        EventBus.builder().addIndex(new ESEventBusIndex()).installDefaultEventBus();
    }
}

package com.weldemex.kuozhi.core.module.user.dao.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The login state: the token in WeldemexApp.app.token, kept with the user in SharedPreferences.
 */
public class UserHelper {
    private static final String TOKEN = "token";

    public static boolean isLogin() {
        return !TextUtils.isEmpty(WeldemexApp.app.token);
    }

    /**
     * True when logged in; else opens the login and answers false.
     */
    public static boolean isLoginOrTarget(Activity activity) {
        if (isLogin()) {
            return true;
        }
        LoginActivity.startLogin(activity);
        return false;
    }

    /**
     * Saves the token and the user, then tells everyone that a user logged in.
     */
    public static void executeLoginAction(UserResult userResult) {
        WeldemexApp.app.token = userResult.token;
        SPUtils.getInstance().put(TOKEN, userResult.token);
        new UserServiceImpl().saveUserInfo(userResult.user);
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOGIN_SUCCESS));
    }

    public static String getSavedToken() {
        return SPUtils.getInstance().getString(TOKEN);
    }

    public static void logout() {
        WeldemexApp.app.token = "";
        SPUtils.getInstance().remove(TOKEN);
        SPUtils.getInstance().remove(UserServiceImpl.USER);
    }
}

/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.SecVerify (one-tap sign-in with the
 * device's own phone number). The device's number is the Java system property secverify.phone
 * (digits), read at each call; without it there is no support, and a value that is no number makes
 * the pre-verify fail (the number cannot be fetched). verify() opens the authorisation
 * page, a Dialog over the top activity holding the masked number, the login button (tagged
 * LOGIN_BUTTON_TAG) and the app's custom views. Every callback runs on the main looper.
 */
package com.mob.secverify;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.mob.MobSDK;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.tools.utils.ResHelper;

import java.util.List;
import java.util.UUID;

public class SecVerify {

    public static final String LOGIN_BUTTON_TAG = "secverify_login";
    public static final int PAGE_OPENED = 6119140;
    public static final int PAGE_CANCELLED = 6119150;
    private static final int NO_POLICY_GRANT = 6119001;
    private static final int NO_PHONE_NUMBER = 6119002;

    private static UiSettings uiSettings = new UiSettings.Builder().build();
    private static OAuthPageEventCallback.OAuthPageEventResultCallback pageEvents =
            new OAuthPageEventCallback.OAuthPageEventResultCallback();
    private static boolean autoFinish = true;
    private static Dialog page;

    public static boolean isVerifySupport() {
        return System.getProperty("secverify.phone") != null;
    }

    private static String phone() {
        String phone = System.getProperty("secverify.phone");
        return phone != null && phone.matches("\\d+") ? phone : null;
    }

    /** Nothing here waits on a network, so there is nothing to time out. */
    public static void setTimeOut(int millis) {
    }

    /** The stand-in has no extra debug output. */
    public static void setDebugMode(boolean debug) {
    }

    public static void autoFinishOAuthPage(boolean finish) {
        autoFinish = finish;
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        OAuthPageEventCallback.OAuthPageEventResultCallback events =
                new OAuthPageEventCallback.OAuthPageEventResultCallback();
        callback.initCallback(events);
        pageEvents = events;
    }

    public static void preVerify(PreVerifyCallback callback) {
        boolean granted = MobSDK.isPolicyGranted();
        boolean hasNumber = phone() != null;
        post(() -> {
            if (!granted) {
                callback.onFailure(new VerifyException(NO_POLICY_GRANT, "隐私协议未授权"));
            } else if (!hasNumber) {
                callback.onFailure(new VerifyException(NO_PHONE_NUMBER, "未获取到本机号码"));
            } else {
                callback.onComplete(null);
            }
        });
    }

    public static void verify(PageCallback pageCallback, GetTokenCallback tokenCallback) {
        String phone = phone();
        post(() -> {
            Activity activity = ActivityUtils.getTopActivity();
            if (phone == null || activity == null) {
                tokenCallback.onFailure(new VerifyException(NO_PHONE_NUMBER, "未获取到本机号码"));
                return;
            }
            showPage(activity, phone, pageCallback, tokenCallback);
        });
    }

    public static void finishOAuthPage() {
        if (page != null) page.dismiss();
    }

    private static void showPage(Activity activity, String phone, PageCallback pageCallback,
                                 GetTokenCallback tokenCallback) {
        UiSettings.Builder ui = uiSettings.getValues();
        OAuthPageEventCallback.OAuthPageEventResultCallback events = pageEvents;

        RelativeLayout root = new RelativeLayout(activity);
        if (ui.getBackgroundImgId() != 0) root.setBackgroundResource(ui.getBackgroundImgId());

        RelativeLayout titleBar = new RelativeLayout(activity);
        root.addView(titleBar, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.dipToPx(activity, 50)));
        addCustomViews(titleBar, CustomUIRegister.titleBarViews, CustomUIRegister.titleBarListener);

        TextView number = new TextView(activity);
        number.setText(phone.length() >= 7
                ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        if (ui.getNumberColorId() != 0) number.setTextColor(activity.getColor(ui.getNumberColorId()));
        RelativeLayout.LayoutParams numberParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        numberParams.topMargin = ResHelper.dipToPx(activity, ui.getNumberOffsetY());
        root.addView(number, numberParams);

        Button login = new Button(activity);
        login.setTag(LOGIN_BUTTON_TAG);
        login.setText(ui.getLoginBtnTextId());
        if (ui.getLoginBtnImgId() != 0) login.setBackgroundResource(ui.getLoginBtnImgId());
        if (ui.getLoginBtnTextColorId() != 0) login.setTextColor(activity.getColor(ui.getLoginBtnTextColorId()));
        RelativeLayout.LayoutParams loginParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ui.getLoginBtnHeight() > 0
                ? ResHelper.dipToPx(activity, ui.getLoginBtnHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT);
        loginParams.topMargin = ResHelper.dipToPx(activity, ui.getLoginBtnOffsetY());
        loginParams.leftMargin = ResHelper.dipToPx(activity, ui.getLoginBtnOffsetX());
        loginParams.rightMargin = ResHelper.dipToPx(activity, ui.getLoginBtnOffsetRightX());
        root.addView(login, loginParams);

        addCustomViews(root, CustomUIRegister.bodyViews, CustomUIRegister.bodyListener);

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.setContentView(root);
        login.setOnClickListener(v -> {
            if (events.loginBtnClicked != null) events.loginBtnClicked.handle();
            // The result is built from a random UUID, the number itself with a secverify: prefix,
            // and the fixed operator CMCC for every device. The real SDK obtains its result from
            // the mobile operator's service.
            tokenCallback.onComplete(new VerifyResult(UUID.randomUUID().toString(), "secverify:" + phone, "CMCC"));
            if (autoFinish) dialog.dismiss();
        });
        dialog.setOnCancelListener(d -> pageCallback.pageCallback(PAGE_CANCELLED, "用户取消登录"));
        dialog.setOnDismissListener(d -> {
            if (page == dialog) page = null;
            if (events.pageClosed != null) events.pageClosed.handle();
        });
        page = dialog;
        dialog.show();
        if (events.pageOpened != null) events.pageOpened.handle();
        pageCallback.pageCallback(PAGE_OPENED, "授权页已打开");
    }

    private static void addCustomViews(ViewGroup parent, List<View> views, CustomViewClickListener listener) {
        for (View view : views) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            parent.addView(view);
            if (listener != null) view.setOnClickListener(listener::onClick);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

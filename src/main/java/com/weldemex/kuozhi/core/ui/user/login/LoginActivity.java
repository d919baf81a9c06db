/*
 * Holds the account login form and the static entries other screens use to ask for a login. Three
 * of the entries hand straight to MobLoginActivity; only moblaunch opens this form, carrying a
 * callback code that initIntentData keeps. A tap on the login button checks both fields, then
 * calls the login service behind a loading dialog. On success the login goes to UserHelper, the
 * result is set to 1003, the callback code may be posted as a sticky event, and the form closes.
 */
package com.weldemex.kuozhi.core.ui.user.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.databinding.ActivityLoginBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.user.moblogin.MobLoginActivity;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The account login. Its entries startLogin, startLoginWithAnim and launch try the one-tap login
 * first; moblaunch opens this form, which the one-tap screen falls back to.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, IBasePresenter> {
    /**
     * Extra key; moblaunch and initIntentData must use the same constant.
     */
    private static final String CALLBACK_CODE = "callback_code";

    /**
     * Posted sticky after a login, unless 0 or 3.
     */
    private int mMessageCode;

    public static void startLogin(Activity activity) {
        MobLoginActivity.startLogin(activity);
    }

    public static void startLoginWithAnim(Activity activity, int inAnimId, int outAnimId) {
        MobLoginActivity.startLoginWithAnim(activity, inAnimId, outAnimId);
    }

    public static void launch(Activity activity, String target) {
        MobLoginActivity.launch(activity, target);
    }

    public static void moblaunch(Activity activity, int callbackCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(CALLBACK_CODE, callbackCode);
        activity.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // A missing extra reads as 0, which the success handler takes as nothing to post.
        mMessageCode = intent.getIntExtra(CALLBACK_CODE, 0);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.label_login), true);
        getBinding().btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        // Only the username is trimmed; the password goes to the service exactly as typed, so
        // leading or trailing spaces count.
        String username = getBinding().etUsername.getText().toString().trim();
        String password = getBinding().etPassword.getText().toString();
        // Either field empty stops here with a toast and no request; a username of only spaces
        // counts as empty after trimming.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_input_empty));
            return;
        }
        // The dialog is dismissed in onFinish below, not in each branch.
        showLoadingDialog();
        new UserServiceImpl().login(username, password).subscribe(new SimpleSubscriber<UserResult>() {
            @Override
            public void onSuccess(UserResult userResult) {
                // The login is handed to UserHelper before the result is set and the screen
                // closes.
                UserHelper.executeLoginAction(userResult);
                setResult(1003);
                if (mMessageCode != 0 && mMessageCode != MessageEvent.LOGIN_SUCCESS) {
                    // A sticky post stays on the bus, so a subscriber that registers after this
                    // screen closes still receives the code.
                    EventBus.getDefault().postSticky(new MessageEvent<Integer>(mMessageCode));
                }
                finish();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // On error the form stays open with the service's message, so the user can correct
                // the fields and tap again.
                showToast(error.message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The index names it: sticky messages reach this form on start; it has none to answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent event) {
    }
}

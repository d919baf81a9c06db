/*
 * Runs one-tap phone-number login through the SecVerify SDK and falls back to LoginActivity when
 * any step fails. initView records privacy consent, checks device support and starts a pre-verify.
 * The pre-verify's success calls login(), which registers the custom views and UI settings before
 * verify() opens the authorization page. The token from that page goes to the presenter's login,
 * and the result comes back through the View callbacks. These optionally check phone binding, save
 * the user, post the stored callback code and ask the presenter about cache migration before
 * finish(). isPreVerifyDone, mMessageCode and starttime are the state shared across these
 * asynchronous callbacks.
 */
package com.weldemex.kuozhi.core.ui.user.moblogin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.user.MobileBind;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.databinding.ActivityMobloginBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.download.v2.cachedatamigration.CacheDataMigrationNoticeDialogFragment;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.user.login.bindphone.BindPhoneActivity;
import com.weldemex.kuozhi.core.ui.user.moblogin.util.CustomizeUtils;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.mob.MobSDK;
import com.mob.secverify.CustomUIRegister;
import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.SharePrefrenceHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MobLoginActivity extends BaseActivity<ActivityMobloginBinding,MobLoginContract.Presenter> implements MobLoginContract.View {

    /**
     * Set just before verify() opens the page; the page-opened callback subtracts it to log how
     * long opening took.
     */
    private long starttime;
    /**
     * Taken from the callback_code extra, 0 when absent; after a successful login it is posted as
     * a sticky MessageEvent unless it is 0 or 3.
     */
    private int mMessageCode;
    private static final String TAG = "OneKeyLoginActivity";//日志TAG
    /**
     * Gates the toasts and detailed logs of SDK results and errors; it starts false.
     */
    private boolean devMode = false;
    private static final int REQUEST_CODE = 1001;
    private int defaultUi = 0;

    /**
     * Bound to the "privacy" preference file in showMobPrivacyDirect, where it remembers that
     * consent was already submitted.
     */
    private SharePrefrenceHelper sharePrefrenceHelper;
    private boolean isFirstTime = true;
    /**
     * Result of SecVerify.isVerifySupport(), queried in initView and again in login().
     */
    private boolean isVerifySupport = false;
    /**
     * False while a pre-verify request is in flight, and login() refuses to open the page until it
     * is true again; preVerify clears it before each request.
     */
    private boolean isPreVerifyDone = true;


    /**
     * Consent is submitted before support is queried and before preVerify starts the SDK calls.
     * The loading dialog shown here is dismissed by pageCallback, by failtoLoginActivity, or by
     * the login callbacks.
     */
    @Override
    protected void initView() {
        super.initView();

        // Submits consent on every start with the one-argument form; showMobPrivacyDirect
        // additionally submits it once with the two-argument form and records that it did.
        MobSDK.submitPolicyGrantResult(true);

        showMobPrivacyDirect();

        isVerifySupport = SecVerify.isVerifySupport();
        LogUtils.e(TAG, "isVerifySupport", isVerifySupport);

        if(!isVerifySupport){failtoLoginActivity();return;}

        showLoadingDialog();

        preVerify();
    }

    /**
     * Refreshes the callback code when an existing instance receives a new launch, so the code
     * posted after login matches the latest request.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!= null)
            mMessageCode = intent.getIntExtra("callback_code", 0);
    }

    /**
     * Reads the callback code and, when target is redeem_code, stores it in the app-wide
     * WeldemexApp.mTarget; finish() clears that field again if no user is logged in by then.
     */
    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        mMessageCode = intent.getIntExtra("callback_code", 0);
        if(StringUtils.equals("redeem_code",intent.getStringExtra("target")))
            WeldemexApp.mTarget = "redeem_code";
    }

    @Override
    protected MobLoginPresenter createPresenter() {
        return new MobLoginPresenter(this);
    }

    /**
     * Event type 71 closes this activity through toNext(); gotoLoginActivity passes the same value
     * 71 to LoginActivity.
     */
    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        if (event.getType() == 71) {
            toNext();
        }
    }

    /**
     * Called from the pre-verify success callback. Custom views and UI settings are registered
     * before verify() so the page it opens can use them, and autoFinishOAuthPage(true) asks the
     * SDK to close that page on its own.
     */
    private void login() {
        // Guards calls made while a pre-verify is still running: it shows a toast and leaves the
        // page unopened.
        if(!isPreVerifyDone){
            ToastUtils.showShort("请等待预登录完成");
            return;
        }

        //添加自定义控件
        addCustomView();
        //控件位置配置
        customizeUi();

        SecVerify.autoFinishOAuthPage(true);

        isVerifySupport = SecVerify.isVerifySupport();
        if (isVerifySupport) {
            //拉起授权页
            verify();
        } else {//判断当前环境是否支持
            ToastUtils.showShort("当前环境不支持");
        }
    }

    /**
     * 直接提交隐私协议授权结果，只在首次时提交
     */
    private void showMobPrivacyDirect() {
        // Reads the isGrant flag from the "privacy" preference file. The first run submits consent
        // and stores true, so later starts return early.
        sharePrefrenceHelper = new SharePrefrenceHelper(MobSDK.getContext());
        sharePrefrenceHelper.open("privacy", 1);
        boolean isGrant = sharePrefrenceHelper.getBoolean("isGrant");
        if (isGrant) return;
        submitPolicyGrantResult(true);
        sharePrefrenceHelper.putBoolean("isGrant", true);
    }

    /**
     * 提交隐私协议结果 上传用户是否同意隐私政策协议的结果。
     */
    private void submitPolicyGrantResult(boolean isGrant) {
        MobSDK.submitPolicyGrantResult(isGrant, null);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 进行预取号
     */
    private void preVerify() {
        // Cleared before the request so login() blocks until one of the callbacks below sets it
        // back; the SDK timeout is set to 5000 ms.
        isPreVerifyDone = false;
        SecVerify.setTimeOut(5000);
        SecVerify.setDebugMode(true);
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                if (devMode) {
                    ToastUtils.showShort("预登录成功");
                }
                // Set before login() so that its guard passes.
                isPreVerifyDone = true;
                login();
            }

            @Override
            public void onFailure(VerifyException e) {
                // Any pre-verify failure, after optional debug output, hands over to LoginActivity
                // and finishes this activity.
                isPreVerifyDone = true;
                Throwable cause = e.getCause();
                String innerMessage = null;
                if (cause != null) {
                    innerMessage = cause.getMessage();
                }
                if (devMode) {
                    LogUtils.e(TAG, "preVerify failed", e);
                    String errorMsg = "错误码: " + e.getCode() + "\n"
                            + "错误信息: " + e.getMessage();
                    if (!TextUtils.isEmpty(innerMessage)) {
                        errorMsg += "\n详细信息: " + innerMessage;
                    }
                    LogUtils.e(TAG, errorMsg);
                    ToastUtils.showShort(errorMsg);
                }

                failtoLoginActivity();
            }
        });
    }

    /**
     * 拉起oauth授权页
     */
    private void verify() {

        // Registers page-event listeners that only log, then records starttime and opens the page.
        // pageCallback reports page outcomes by code, and GetTokenCallback delivers either the
        // token or its error.
        SecVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {
            @Override
            public void initCallback(OAuthPageEventResultCallback oAuthPageEventResultCallback) {
                oAuthPageEventResultCallback.pageOpenCallback(new PageOpenedCallback() {
                    @Override
                    public void handle() {
                        LogUtils.i(TAG, System.currentTimeMillis() + " pageOpened");
                        // Elapsed time since starttime; for example, set at 1000 and opened at
                        // 1350, it logs 350ms.
                        LogUtils.e(TAG, (System.currentTimeMillis() - starttime) + "ms is the time pageOpen take ");
                    }
                });
                oAuthPageEventResultCallback.loginBtnClickedCallback(new LoginBtnClickedCallback() {
                    @Override
                    public void handle() {
                        LogUtils.i(TAG, System.currentTimeMillis() + " loginBtnClicked");
                    }
                });
                oAuthPageEventResultCallback.agreementPageClosedCallback(new AgreementPageClosedCallback() {
                    @Override
                    public void handle() {
                        LogUtils.i(TAG, System.currentTimeMillis() + " agreementPageClosed");
                    }
                });
                oAuthPageEventResultCallback.agreementPageOpenedCallback(new AgreementClickedCallback() {
                    @Override
                    public void handle() {
                        LogUtils.i(TAG, System.currentTimeMillis() + " agreementPageOpened");
                    }
                });

                oAuthPageEventResultCallback.cusAgreement1ClickedCallback(new CusAgreement1ClickedCallback() {
                    @Override
                    public void handle() {
                        LogUtils.i(TAG, System.currentTimeMillis() + " cusAgreement1ClickedCallback");
                    }
                });
                oAuthPageEventResultCallback.cusAgreement2ClickedCallback(new CusAgreement2ClickedCallback() {
                    @Override
                    public void handle() {
                        LogUtils.i(TAG, System.currentTimeMillis() + " cusAgreement2ClickedCallback");
                    }
                });
                oAuthPageEventResultCallback.checkboxStatusChangedCallback(new CheckboxStatusChangedCallback() {
                    @Override
                    public void handle(boolean checked) {
                        LogUtils.i(TAG, System.currentTimeMillis() + " current status is " + checked);
                    }
                });

                //页面关闭回调
                oAuthPageEventResultCallback.pageCloseCallback(new PageClosedCallback() {
                    @Override
                    public void handle() {
                    }
                });

            }
        });


        starttime = System.currentTimeMillis();

        SecVerify.verify(new PageCallback() {
            @Override
            public void pageCallback(int code, String msg) {
                LogUtils.e(TAG, code + " pageCallback " + msg);
                dismissLoadingDialog();

                // Every code other than 6119140 and 6119150 is treated as failure: it closes the
                // SDK progress dialog and falls back to LoginActivity. 6119150 only finishes this
                // activity, and 6119140 does neither, so the activity stays open.
                if (code != 6119140 && code != 6119150) {
                    CommonProgressDialog.dismissProgressDialog();
                    if (devMode)
                        ToastUtils.showShort(code + " " + msg);
                    failtoLoginActivity();
                }

                if (code == 6119150) {
                    finish();
                }

            }

        }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                tokenToPhone(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                showExceptionMsg(e);

            }
        });
    }

    /**
     * Closes the SDK progress dialog. For a non-null result it sends login type "fool", this app's
     * signature MD5, and the SDK's opToken, operator and token to the presenter; a null result
     * does nothing further.
     */
    private void tokenToPhone(VerifyResult data) {
        CommonProgressDialog.dismissProgressDialog();
        if (data != null) {

            LogUtils.d(TAG, data.toJSONString());

            // Dismissed later by login, loginError or the bind-check callbacks.
            showLoadingDialog();

            mPresenter.login("fool",
                    DeviceHelper.getInstance(MobSDK.getContext()).getSignMD5(),
                    data.getOpToken(),
                    data.getOperator(),
                    data.getToken());

        }
    }


    /**
     * Joins the code, the message and any cause message into one text that is shown only in
     * devMode, then always falls back to LoginActivity.
     */
    public void showExceptionMsg(VerifyException e) {
        CommonProgressDialog.dismissProgressDialog();
        LogUtils.e(TAG, "verify failed", e);
        int code = e.getCode();
        String message = e.getMessage();
        Throwable cause = e.getCause();
        String innerMessage = null;

        if (cause != null) innerMessage = cause.getMessage();
        String errorMsg = "错误码: " + code + "\n" + "错误信息: " + message;
        if (!TextUtils.isEmpty(innerMessage)) errorMsg += "\n详细信息: " + innerMessage;
        if (devMode) ToastUtils.showShort(errorMsg);

        failtoLoginActivity();
    }


    /**
     * 自定义ui界面
     */
    private void customizeUi() {
        // Settings come from CustomizeUtils and must be in place before verify() opens the page.
        SecVerify.setUiSettings(CustomizeUtils.customizeUi());
    }

    /**
     * 添加自定义view
     */
    private void addCustomView() {
        // The body view from CustomizeUtils is registered with tag 0, and the title-bar views with
        // tag 1, so CustomViewClickCallback can tell their clicks apart.
        CustomUIRegister.addCustomizedUi(CustomizeUtils.buildCustomView(MobSDK.getContext()),
                new CustomViewClickCallback(0));

        ArrayList<View> titleBarCustomizedViews = new ArrayList<View>();
        TextView customizeTitleBarRight = new TextView(MobSDK.getContext());
        customizeTitleBarRight.setText("返回");
        customizeTitleBarRight.setId(R.id.customized_view_id_div);
        customizeTitleBarRight.setTextColor(0xff000000);
        customizeTitleBarRight.setTextSize(16);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);//文本居中
        // Converts 35 dp into pixels for the current screen density.
        layoutParams.leftMargin = ResHelper.dipToPx(this, 35);
        customizeTitleBarRight.setLayoutParams(layoutParams);
        titleBarCustomizedViews.add(customizeTitleBarRight);

        CustomUIRegister.addTitleBarCustomizedUi(titleBarCustomizedViews, new CustomViewClickCallback(1));

    }

    /**
     * Shared fallback: dismisses the loading dialog, opens LoginActivity with code 0 and closes
     * this activity; finish() also closes the authorization page.
     */
    private void failtoLoginActivity() {
        dismissLoadingDialog();
        LoginActivity.moblaunch(this, 0);
        finish();
    }

    /**
     * Unlike the fallback, it keeps this activity open and passes 71, the value that
     * onReceiveMessage answers by closing this activity.
     */
    private void gotoLoginActivity() {
        LoginActivity.moblaunch(this, 71);
    }

    /**
     * Click listener carrying the tag of the area that registered it, 0 for the body view and 1
     * for the title bar.
     */
    private class CustomViewClickCallback implements CustomViewClickListener {
        private int customUI;

        public CustomViewClickCallback(int customUI) {
            this.customUI = customUI;
        }

        @Override
        public void onClick(View view) {
            System.out.println(customUI + " CustomViewClickCallback " + view.getId());

            // A click on customized_view_id in the body opens LoginActivity. In every case except
            // the early return, the SDK progress dialog is closed afterwards.
            if (customUI == 0 && view.getId() == R.id.customized_view_id) {
                //显示自定义控件点击事件和获取当前自定义控件的id和类型
                gotoLoginActivity();
            } else if (customUI == 4
                    && view.getId() != R.id.customized_btn_id_1
                    && view.getId() == R.id.customized_view_id) {
                // 此控件点击时不关闭进度框
                return;
            }
            CommonProgressDialog.dismissProgressDialog();
        }

    }



    /**
     * Opens this activity with a bottom-up animation and a target extra, which initIntentData
     * checks for redeem_code.
     */
    public static void launch(Activity activity, String target) {
        Intent intent = new Intent(activity, MobLoginActivity.class);
        intent.putExtra("target", target);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.down_to_up, R.anim.none);
    }

    /**
     * Same as the other overload but carries callback_code, which becomes mMessageCode.
     */
    public static void launch(Activity activity, int callbackCode) {
        Intent intent = new Intent(activity, MobLoginActivity.class);
        intent.putExtra("callback_code", callbackCode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.down_to_up, R.anim.none);
    }

    /**
     * Starts the activity for result with request code 1 and no extras, so mMessageCode stays 0
     * and no sticky event is posted after login.
     */
    public static void startLogin(Activity activity) {
        synchronized (MobLoginActivity.class) {
            Intent intent = new Intent();
            intent.setClass(activity, MobLoginActivity.class);
            activity.startActivityForResult(intent, 1);
        }
    }

    public static void startLoginWithAnim(Activity activity, int inAnimId, int outAnimId) {
        startLogin(activity);
        activity.overridePendingTransition(inAnimId, outAnimId);
    }

    /**
     * A null result or a missing user counts as failure: the server error message is shown if
     * present, otherwise a generic string, and then the fallback runs. Otherwise the phone-binding
     * check runs only when CompatibleUtils.isSupportVersion(27) is true; if not, the login is
     * saved directly.
     */
    @Override
    public void login(UserResult userResult) {
        if (userResult == null || userResult.user == null) {
            dismissLoadingDialog();

            if (userResult != null && userResult.error != null) {
                ToastUtils.showShort(userResult.error.message);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.label_login_error));
            }

            failtoLoginActivity();
            return;
        }
        if (CompatibleUtils.isSupportVersion(27)) {
            checkMobileBind(userResult);
        } else {
            saveLoginDataAndCheckMigration(userResult);
        }
    }

    /**
     * Called by the presenter on a request error and ends in the same fallback as a failed result.
     */
    @Override
    public void loginError(String msg) {
        dismissLoadingDialog();
        ToastUtils.showShort(msg);
        failtoLoginActivity();
    }

    /**
     * Saves the login when the account already has a phone bound or the bind mode is closed;
     * otherwise the user is sent to bind a phone first.
     */
    @Override
    public void checkMobileBindSuc(MobileBind mobileBind, UserResult userResult) {
        dismissLoadingDialog();
        if (userResult == null) return;
        if (mobileBind.is_bind_mobile() || mobileBind.getMobile_bind_mode() == MobileBind.Mode.closed) {
            saveLoginDataAndCheckMigration(userResult);
        } else {
            toBindPhone(mobileBind, userResult);
        }
    }

    /**
     * A failed bind check does not block login, and the user result is saved as is.
     */
    @Override
    public void checkMobileBindFail(ErrorResult.Error error, UserResult userResult) {
        dismissLoadingDialog();
        saveLoginDataAndCheckMigration(userResult);
    }

    @Override
    public void showCacheDataMigrationDialog() {
        CacheDataMigrationNoticeDialogFragment dialogFragment = new CacheDataMigrationNoticeDialogFragment();
        dialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void toNext() {
        finish();
    }


    private void checkMobileBind(UserResult userResult) {
        mPresenter.checkMobileBind(userResult);
    }


    /**
     * Stores the user through UserHelper and sets result 1003. It then posts the callback code as
     * a sticky event unless that code is 0 or 3 (for example, 5 is posted and 3 is not). Finally
     * the presenter chooses between the migration dialog and toNext().
     */
    private void saveLoginDataAndCheckMigration(UserResult userResult) {
        UserHelper.executeLoginAction(userResult);
        this.setResult(1003);
        if (mMessageCode != 0 && mMessageCode != MessageEvent.LOGIN_SUCCESS)
            EventBus.getDefault().postSticky(new MessageEvent<Integer>(mMessageCode));

        mPresenter.checkMigration();
    }

    /**
     * Passes the force flag and the user to BindPhoneActivity. Only result code 100 goes on to
     * save the login; any other result shows a toast and the user is not saved.
     */
    private void toBindPhone(MobileBind mobileBind, UserResult userResult) {
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra("force", mobileBind.isForceBind());
        intent.putExtra("user", userResult);
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == BindPhoneActivity.RESULT_BOUND) {
                saveLoginDataAndCheckMigration(userResult);
            } else {
                showToast("请绑定手机");
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the screen by calling onCreate again rather than letting the system recreate
        // the activity.
        super.onConfigurationChanged(newConfig);
        onCreate(null);
    }

    /**
     * Every start from this activity uses the bottom-up animation, matching the launch helpers.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.down_to_up, R.anim.none);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.down_to_up, R.anim.none);
    }

    /**
     * Closes the SDK authorization page before this activity. When no user is logged in, it sets
     * result 1 and clears WeldemexApp.mTarget so that a redeem_code target does not outlive a
     * cancelled login.
     */
    @Override
    public void finish() {
        SecVerify.finishOAuthPage();
        if(!UserHelper.isLogin()) setResult(1);
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.up_to_down);
        if(!UserHelper.isLogin()) WeldemexApp.mTarget = "";
    }

}

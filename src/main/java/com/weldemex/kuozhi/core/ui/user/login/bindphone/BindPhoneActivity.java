/*
 * Asks for a mobile number and binds it through the user service, passing the token of the user
 * result handed over in the intent. The force extra both hides the toolbar's back button and makes
 * the back key do nothing, so a forced bind is left through a successful bind, which sets
 * RESULT_BOUND and closes.
 */
package com.weldemex.kuozhi.core.ui.user.login.bindphone;

import android.content.Intent;
import android.text.TextUtils;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.databinding.ActivityBindPhoneBinding;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

/**
 * Binds a phone to the user who is logging in; result 100 once bound. A forced bind has no back.
 */
public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding, IBasePresenter> {
    public static final int RESULT_BOUND = 100;

    private boolean mForce;
    private UserResult mUserResult;

    @Override
    protected void initIntentData(Intent intent) {
        // A missing force reads as false; the user result must be present, since bind reads its
        // token.
        mForce = intent.getBooleanExtra("force", false);
        mUserResult = (UserResult) intent.getSerializableExtra("user");
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.bind_phone_title), !mForce);
        getBinding().btnBind.setOnClickListener(v -> bind());
    }

    private void bind() {
        String mobile = getBinding().etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.hint_mobile));
            return;
        }
        // An error only shows a toast; the user can correct the number and tap again.
        new UserServiceImpl().bindMobile(mobile, mUserResult.token).subscribe(new SimpleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                setResult(RESULT_BOUND);
                finish();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                showToast(error.message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!mForce) {
            super.onBackPressed();
        }
    }
}

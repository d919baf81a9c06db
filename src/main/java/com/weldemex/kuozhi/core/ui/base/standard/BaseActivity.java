/*
 * Supplies the common skeleton of the app's screens: reflection inflates the ViewBinding named by
 * the first type argument, and onCreate then calls the subclass hooks in a fixed order. It keeps
 * one reusable loading dialog and routes at most one pending activity result to a callback. It
 * answers a credential-expired event by logging out, with its EventBus registration lasting from
 * onCreate to onDestroy.
 */
package com.weldemex.kuozhi.core.ui.base.standard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates the screen's binding VB, creates its presenter, then runs the hooks in order:
 * doBeforeSetContentView, initIntentData, initView, loadData. Registered on EventBus while alive.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends IBasePresenter> extends FragmentActivity
        implements View.OnClickListener {
    private static final int RESULT_CALLBACK_REQUEST = 0xfff;

    protected Context mContext;
    protected P mPresenter;
    private VB mBinding;
    private ProgressDialog mLoadingDialog;
    private ActivityResultCallback mResultCallback;

    public interface ActivityResultCallback {
        void onResult(int resultCode, Intent data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before inflation and setContentView, so no view exists yet inside this hook.
        doBeforeSetContentView();
        mBinding = inflateBinding();
        setContentView(mBinding.getRoot());
        mPresenter = createPresenter();
        // The check skips a second register, which EventBus would reject with an exception for an
        // object already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Intent data is read before initView and loadData, so both can use the fields it sets.
        initIntentData(getIntent());
        initView();
        loadData();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        try {
            // Takes the first type argument of the direct superclass, so the screen must extend
            // BaseActivity itself with a concrete binding. For MyCertificateActivity that is
            // IncludeToolbarViewBinding, whose static inflate(LayoutInflater) is then invoked.
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            return (VB) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
        super.onDestroy();
    }

    public VB getBinding() {
        return mBinding;
    }

    /**
     * Returns null unless overridden, so mPresenter stays null for screens without a presenter.
     */
    protected P createPresenter() {
        return null;
    }

    protected void doBeforeSetContentView() {
    }

    protected void initIntentData(Intent intent) {
    }

    protected void initView() {
    }

    protected void loadData() {
    }

    /**
     * Titles the screen's toolbar (the include with id toolbar); with back, its back text closes the screen.
     */
    protected void initToolBar(String title, boolean back) {
        // Binds to the view with id toolbar in the current content, so call it only after
        // setContentView, from initView or later.
        IncludeToolbarViewBinding toolbar = IncludeToolbarViewBinding.bind(findViewById(R.id.toolbar));
        toolbar.tvToolbarTitle.setText(title);
        toolbar.tvToolbarBack.setVisibility(back ? View.VISIBLE : View.GONE);
        toolbar.tvToolbarBack.setOnClickListener(v -> finish());
    }

    protected void setToolbarDivider(boolean show) {
        IncludeToolbarViewBinding.bind(findViewById(R.id.toolbar)).vToolbarDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    /**
     * Does nothing once the screen is finishing; otherwise the single dialog is created on first
     * use and then reused, with only its message changing.
     */
    public void showLoadingDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Starts an Activity and hands its result to the callback.
     */
    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        // Only one callback is held: a second call before the first result arrives replaces it,
        // and only the second callback runs.
        mResultCallback = callback;
        startActivityForResult(intent, RESULT_CALLBACK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CALLBACK_REQUEST && mResultCallback != null) {
            // The field is cleared before the call, so a callback may start another request and
            // install a new callback.
            ActivityResultCallback callback = mResultCallback;
            mResultCallback = null;
            callback.onResult(resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
    }

    /**
     * The server refused the login token: the saved login is cleared, and the screen in front says so.
     */
    @Subscribe
    public void onCredentialExpired(MessageEvent event) {
        // Every live BaseActivity receives this event on the posting thread, one after another.
        // The first clears the login, after which isLogin() is false, so with three screens open
        // only one toast appears.
        if (event.getType() == MessageEvent.CREDENTIAL_EXPIRED && UserHelper.isLogin()) {
            UserHelper.logout();
            showToast(getString(R.string.credential_expired));
        }
    }
}

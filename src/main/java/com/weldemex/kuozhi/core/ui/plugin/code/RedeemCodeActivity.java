/*
 * Opens the redeem screen with a plain intent and titles its toolbar with a back control that
 * finishes it.
 */
package com.weldemex.kuozhi.core.ui.plugin.code;

import android.app.Activity;
import android.content.Intent;

import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

/**
 * A screen of the larger program that this part only opens: 兑换中心.
 */
public class RedeemCodeActivity extends BaseActivity<IncludeToolbarViewBinding, IBasePresenter> {
    /**
     * Takes an Activity rather than a Context, so the started screen joins the caller's task
     * without extra flags.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RedeemCodeActivity.class));
    }

    @Override
    protected void initView() {
        initToolBar("兑换中心", true);
    }
}

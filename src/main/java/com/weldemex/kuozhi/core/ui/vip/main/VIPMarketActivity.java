/*
 * Opens the members' centre screen with the toolbar title 会员中心 and a back button; launch starts it
 * from any Activity, with no extras.
 */
package com.weldemex.kuozhi.core.ui.vip.main;

import android.app.Activity;
import android.content.Intent;

import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

/**
 * A screen of the larger program that this part only opens: 会员中心.
 */
public class VIPMarketActivity extends BaseActivity<IncludeToolbarViewBinding, IBasePresenter> {
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, VIPMarketActivity.class));
    }

    @Override
    protected void initView() {
        initToolBar("会员中心", true);
    }
}

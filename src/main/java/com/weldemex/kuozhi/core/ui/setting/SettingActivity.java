package com.weldemex.kuozhi.core.ui.setting;

import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

/**
 * A screen of the larger program that this part only opens: 设置与帮助.
 */
public class SettingActivity extends BaseActivity<IncludeToolbarViewBinding, IBasePresenter> {

    @Override
    protected void initView() {
        initToolBar("设置与帮助", true);
    }
}

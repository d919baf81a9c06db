package com.weldemex.kuozhi.core.ui.study.download.v2;

import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

/**
 * A screen of the larger program that this part only opens: 我的缓存.
 */
public class MineCacheActivity extends BaseActivity<IncludeToolbarViewBinding, IBasePresenter> {

    @Override
    protected void initView() {
        initToolBar("我的缓存", true);
    }
}

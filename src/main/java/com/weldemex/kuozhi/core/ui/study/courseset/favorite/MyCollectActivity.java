package com.weldemex.kuozhi.core.ui.study.courseset.favorite;

import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

/**
 * A screen of the larger program that this part only opens: 我的收藏.
 */
public class MyCollectActivity extends BaseActivity<IncludeToolbarViewBinding, IBasePresenter> {

    @Override
    protected void initView() {
        initToolBar("我的收藏", true);
    }
}

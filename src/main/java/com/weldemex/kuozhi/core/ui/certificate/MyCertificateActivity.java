package com.weldemex.kuozhi.core.ui.certificate;

import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

/**
 * A screen of the larger program that this part only opens: 我的证书.
 */
public class MyCertificateActivity extends BaseActivity<IncludeToolbarViewBinding, IBasePresenter> {

    @Override
    protected void initView() {
        initToolBar("我的证书", true);
    }
}

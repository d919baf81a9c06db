package com.weldemex.kuozhi.core.ui.main;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.school.SchoolSetting;
import com.weldemex.kuozhi.core.databinding.ActivityMainBinding;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.user.mine.MineFragment;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

/**
 * The app's start: loads the school's settings, then shows the mine page. As a BaseActivity it
 * clears a login that the server refuses.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, IBasePresenter> {

    @Override
    protected void loadData() {
        new SchoolServiceImpl().loadSchoolSetting().subscribe(new SimpleSubscriber<SchoolSetting>() {
            @Override
            public void onSuccess(SchoolSetting setting) {
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, new MineFragment()).commit();
                }
            }
        });
    }
}

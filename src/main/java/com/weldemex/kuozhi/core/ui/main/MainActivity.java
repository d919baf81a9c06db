package com.weldemex.kuozhi.core.ui.main;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.weldemex.kuozhi.core.bean.school.SchoolSetting;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.user.mine.MineFragment;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

/**
 * The app's start: loads the school's settings, then shows the mine page.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SchoolServiceImpl().loadSchoolSetting().subscribe(new SimpleSubscriber<SchoolSetting>() {
            @Override
            public void onSuccess(SchoolSetting setting) {
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MineFragment()).commit();
                }
            }
        });
    }
}

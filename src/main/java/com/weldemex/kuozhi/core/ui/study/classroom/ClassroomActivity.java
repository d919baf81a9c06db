/*
 * Receives a classroom id through its launch intent and shows the classroom title bar; an id
 * missing from the intent reads as 0.
 */
package com.weldemex.kuozhi.core.ui.study.classroom;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen of the larger program that this part only opens: 班级详情.
 */
public class ClassroomActivity extends BaseActivity<IncludeToolbarViewBinding, IBasePresenter> {
    private static final String CLASSROOM_ID = "classroom_id";

    private int mClassroomId;

    public static void launch(Context context, int classroomId) {
        context.startActivity(new Intent(context, ClassroomActivity.class).putExtra(CLASSROOM_ID, classroomId));
    }

    @Override
    protected void initIntentData(Intent intent) {
        mClassroomId = intent.getIntExtra(CLASSROOM_ID, 0);
    }

    /**
     * BaseActivity registers in onCreate before initIntentData. A sticky MessageEvent posted
     * earlier is therefore delivered here during register, while mClassroomId is still 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent event) {
    }

    @Override
    protected void initView() {
        initToolBar("班级详情", true);
    }
}

/*
 * Carries a course id, and optionally a course set id and a mode, through its launch intent into
 * fields read before initView.
 */
package com.weldemex.kuozhi.core.ui.study.courseset;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen of the larger program that this part only opens: 课程详情.
 */
public class CourseSetActivity extends BaseActivity<IncludeToolbarViewBinding, IBasePresenter> {
    private static final String COURSE_ID = "course_id";
    private static final String COURSE_SET_ID = "course_set_id";
    private static final String MODE = "mode";

    private int mCourseId;
    private int mCourseSetId;
    private String mMode;

    /**
     * This form sets only course_id, so initIntentData reads the course set id as 0 and the mode
     * as null.
     */
    public static void launch(Context context, int courseId) {
        context.startActivity(new Intent(context, CourseSetActivity.class).putExtra(COURSE_ID, courseId));
    }

    /**
     * Example: launch(ctx, 12, 3, m) yields mCourseId 12, mCourseSetId 3 and mMode m after
     * initIntentData.
     */
    public static void launch(Context context, int courseId, int courseSetId, String mode) {
        context.startActivity(new Intent(context, CourseSetActivity.class)
                .putExtra(COURSE_ID, courseId).putExtra(COURSE_SET_ID, courseSetId).putExtra(MODE, mode));
    }

    @Override
    protected void initIntentData(Intent intent) {
        mCourseId = intent.getIntExtra(COURSE_ID, 0);
        mCourseSetId = intent.getIntExtra(COURSE_SET_ID, 0);
        mMode = intent.getStringExtra(MODE);
    }

    /**
     * A sticky MessageEvent posted before launch arrives here while EventBus registers in
     * onCreate. That happens ahead of initIntentData, when all three fields still hold their
     * defaults.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent event) {
    }

    @Override
    protected void initView() {
        initToolBar("课程详情", true);
    }
}

package com.weldemex.kuozhi.core.ui.study.tasks.video;

import androidx.fragment.app.FragmentActivity;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class LessonVideoPlayerActivity extends FragmentActivity {
}

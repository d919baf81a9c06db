package com.weldemex.kuozhi.core.ui.study.course;

import androidx.fragment.app.FragmentActivity;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class CourseProjectActivity extends FragmentActivity {
}

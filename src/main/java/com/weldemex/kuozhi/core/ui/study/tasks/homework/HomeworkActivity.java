package com.weldemex.kuozhi.core.ui.study.tasks.homework;

import androidx.fragment.app.FragmentActivity;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class HomeworkActivity extends FragmentActivity {
}

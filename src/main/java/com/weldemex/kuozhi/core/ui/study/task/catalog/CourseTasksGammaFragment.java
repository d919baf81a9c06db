package com.weldemex.kuozhi.core.ui.study.task.catalog;

import androidx.fragment.app.Fragment;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class CourseTasksGammaFragment extends Fragment {
}

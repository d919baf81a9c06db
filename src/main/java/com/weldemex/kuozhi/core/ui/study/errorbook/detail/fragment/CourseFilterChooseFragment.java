package com.weldemex.kuozhi.core.ui.study.errorbook.detail.fragment;

import androidx.fragment.app.Fragment;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class CourseFilterChooseFragment extends Fragment {
}

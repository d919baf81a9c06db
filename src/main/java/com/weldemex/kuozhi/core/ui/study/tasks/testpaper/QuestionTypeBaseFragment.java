package com.weldemex.kuozhi.core.ui.study.tasks.testpaper;

import androidx.fragment.app.Fragment;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class QuestionTypeBaseFragment extends Fragment {
}

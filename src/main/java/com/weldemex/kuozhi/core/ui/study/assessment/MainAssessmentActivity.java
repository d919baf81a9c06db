package com.weldemex.kuozhi.core.ui.study.assessment;

import androidx.fragment.app.FragmentActivity;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class MainAssessmentActivity extends FragmentActivity {
}

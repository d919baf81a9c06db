package com.weldemex.kuozhi.core.ui.study.itembank.exercises.study;

import androidx.fragment.app.FragmentActivity;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class ItemBankExerciseStudyActivity extends FragmentActivity {
}

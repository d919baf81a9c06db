package com.weldemex.kuozhi.core.ui.study.download.v2;

import androidx.fragment.app.FragmentActivity;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class CourseCacheManagerActivity extends FragmentActivity {
}

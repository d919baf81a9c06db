package com.weldemex.kuozhi.core.ui.study.course.v2.catalogue;

import androidx.fragment.app.Fragment;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class CourseCatalogueFragment extends Fragment {
}

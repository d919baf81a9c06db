package com.weldemex.kuozhi.core.ui.message;

import androidx.fragment.app.Fragment;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class NewsFragment extends Fragment {
}

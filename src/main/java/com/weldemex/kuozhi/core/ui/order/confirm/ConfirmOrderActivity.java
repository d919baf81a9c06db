package com.weldemex.kuozhi.core.ui.order.confirm;

import androidx.fragment.app.FragmentActivity;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class ConfirmOrderActivity extends FragmentActivity {
}

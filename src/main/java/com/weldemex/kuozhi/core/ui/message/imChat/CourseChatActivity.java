package com.weldemex.kuozhi.core.ui.message.imChat;

import androidx.fragment.app.FragmentActivity;

/**
 * Named only by ESEventBusIndex; its content belongs to the larger program.
 */
public class CourseChatActivity extends FragmentActivity {
}

/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.CustomViewClickListener (taps on the
 * app's own views on the authorisation page).
 */
package com.mob.secverify;

import android.view.View;

public interface CustomViewClickListener {
    void onClick(View view);
}

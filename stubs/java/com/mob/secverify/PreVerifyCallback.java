/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.PreVerifyCallback (answer of a
 * pre-verify).
 */
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public interface PreVerifyCallback {
    void onComplete(Void data);

    void onFailure(VerifyException e);
}

/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.GetTokenCallback (the sign-in token, or
 * why there is none).
 */
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface GetTokenCallback {
    void onComplete(VerifyResult data);

    void onFailure(VerifyException e);
}

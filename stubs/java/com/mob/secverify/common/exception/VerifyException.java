/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.common.exception.VerifyException (a
 * failed pre-verify or sign-in, with its code).
 */
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

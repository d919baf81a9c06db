/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.PageCallback: the authorisation page
 * reports by code (6119140 opened, 6119150 cancelled by the user).
 */
package com.mob.secverify;

public interface PageCallback {
    void pageCallback(int code, String msg);
}

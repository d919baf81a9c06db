/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.OAuthPageEventCallback: the app fills an
 * OAuthPageEventResultCallback with handlers for the authorisation page's events. This page calls
 * the opened, login-button and closed handlers; it has no agreement row or checkbox, so the others
 * are taken and dropped.
 */
package com.mob.secverify;

public abstract class OAuthPageEventCallback {

    public abstract void initCallback(OAuthPageEventResultCallback resultCallback);

    public static class OAuthPageEventResultCallback {
        PageOpenedCallback pageOpened;
        LoginBtnClickedCallback loginBtnClicked;
        PageClosedCallback pageClosed;

        public void pageOpenCallback(PageOpenedCallback callback) {
            pageOpened = callback;
        }

        public void loginBtnClickedCallback(LoginBtnClickedCallback callback) {
            loginBtnClicked = callback;
        }

        public void agreementPageClosedCallback(AgreementPageClosedCallback callback) {
        }

        public void agreementPageOpenedCallback(AgreementClickedCallback callback) {
        }

        public void cusAgreement1ClickedCallback(CusAgreement1ClickedCallback callback) {
        }

        public void cusAgreement2ClickedCallback(CusAgreement2ClickedCallback callback) {
        }

        public void checkboxStatusChangedCallback(CheckboxStatusChangedCallback callback) {
        }

        public void pageCloseCallback(PageClosedCallback callback) {
            pageClosed = callback;
        }
    }

    public interface PageOpenedCallback {
        void handle();
    }

    public interface LoginBtnClickedCallback {
        void handle();
    }

    public interface AgreementPageClosedCallback {
        void handle();
    }

    public interface AgreementClickedCallback {
        void handle();
    }

    public interface CusAgreement1ClickedCallback {
        void handle();
    }

    public interface CusAgreement2ClickedCallback {
        void handle();
    }

    public interface CheckboxStatusChangedCallback {
        void handle(boolean checked);
    }

    public interface PageClosedCallback {
        void handle();
    }
}

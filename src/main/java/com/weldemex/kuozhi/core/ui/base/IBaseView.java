/*
 * Declares the loading-dialog show and dismiss pair a view offers.
 */
package com.weldemex.kuozhi.core.ui.base;

public interface IBaseView {
    void showLoadingDialog(String msg);

    void dismissLoadingDialog();
}

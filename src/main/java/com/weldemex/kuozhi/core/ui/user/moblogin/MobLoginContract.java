/*
 * Contract between the one-tap login screen and its presenter. The View asks the Presenter to log
 * in with the SDK token, check phone binding and check cache migration, and the Presenter answers
 * each request through the matching View callbacks.
 */
package com.weldemex.kuozhi.core.ui.user.moblogin;

import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.user.MobileBind;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public interface MobLoginContract {

    interface Presenter extends IBasePresenter {

        void login(String loginType, String key, String number, String telecom,String token);

        void checkMobileBind(UserResult userResult);

        void checkMigration();
    }


    interface View extends IBaseView {
        void login(UserResult userResult);
        void loginError(String msg);

        void checkMobileBindSuc(MobileBind mobileBind, UserResult userResult);
        void checkMobileBindFail(ErrorResult.Error error, UserResult userResult);

        void showCacheDataMigrationDialog();
        void toNext();

    }
}

/*
 * Turns View requests into IUserService calls and reports each result back to the View, adding
 * every subscription to mSubscriptions from BaseRecyclePresenter. login and checkMobileBind pass
 * success and error straight through to the View. checkMigration shows a loading dialog, runs
 * CacheDataMigrationManager.checkMigration in a stream composed with RxUtils.switch2Main, and ends
 * in either the migration dialog or toNext().
 */
package com.weldemex.kuozhi.core.ui.user.moblogin;

import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.user.MobileBind;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationManager;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import rx.Observable;

public class MobLoginPresenter extends BaseRecyclePresenter implements MobLoginContract.Presenter {

    private final MobLoginContract.View mView;
    private final IUserService mUserService = new UserServiceImpl();


    public MobLoginPresenter(MobLoginContract.View v) {
        this.mView = v;
    }


    @Override
    public void login(String loginType, String key, String number, String telecom,String token) {
        // Arguments go to the service unchanged, in the order the activity builds them; an error
        // reaches the View only as its message string.
        mUserService.login(loginType, key, number, telecom,token)
                .subscribe(new BaseSubscriber<UserResult>(mSubscriptions) {
                    @Override
                    public void onNext(UserResult userResult) {
                        mView.login(userResult);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.loginError(error.message);
                    }
                });
    }

    @Override
    public void checkMobileBind(UserResult userResult) {
        // Needs a result with a non-null user, which the View checks before calling. The same
        // userResult is handed back in both callbacks so the View can save it afterwards.
        mUserService.checkMobileBind(userResult.user.id, userResult.token)
                .subscribe(new SimpleSubscriber<MobileBind>(mSubscriptions) {
                    @Override
                    public void onSuccess(MobileBind mobileBind) {
                        mView.checkMobileBindSuc(mobileBind, userResult);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.checkMobileBindFail(error, userResult);
                    }
                });
    }

    @Override
    public void checkMigration() {
        mView.showLoadingDialog("检查数据迁移...");
        // Emits a single Boolean from checkMigration and then completes.
        Observable.<Boolean>create(subscriber -> {
                    subscriber.onNext(new CacheDataMigrationManager().checkMigration());
                    subscriber.onCompleted();
                })
                .compose(RxUtils.switch2Main())
                .subscribe(new SimpleSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onSuccess(Boolean needMigration) {
                        if (needMigration) {
                            mView.showCacheDataMigrationDialog();
                        } else {
                            mView.toNext();
                        }
                    }

                    // A failed check still moves on with toNext(), so the login flow does not stop
                    // here.
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.toNext();
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }
}

package com.weldemex.kuozhi.core.module.user.service;

import com.weldemex.kuozhi.core.bean.user.MobileBind;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.bean.user.UserResult;

import rx.Observable;

public interface IUserService {
    /**
     * The user that the token belongs to.
     */
    Observable<User> getLoginUser(String token);

    void saveUserInfo(User user);

    /**
     * The saved user, or null.
     */
    User getUserInfo();

    /**
     * One-tap login with the sign-in SDK's token.
     */
    Observable<UserResult> login(String loginType, String key, String number, String telecom, String token);

    /**
     * Account login.
     */
    Observable<UserResult> login(String username, String password);

    Observable<MobileBind> checkMobileBind(int userId, String token);

    Observable<User> bindMobile(String mobile, String token);
}

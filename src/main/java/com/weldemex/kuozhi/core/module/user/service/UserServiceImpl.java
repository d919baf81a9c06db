/*
 * Sends the user requests to the server and keeps the logged-in user as JSON in SharedPreferences.
 * Calls made on behalf of a logged-in user pass its token in the X-Auth-Token header, while the
 * two login calls post form fields and return a UserResult. The network methods pass the Retrofit
 * Observable through RxUtils.switch2Main(); the storage methods work at once on the calling
 * thread.
 */
package com.weldemex.kuozhi.core.module.user.service;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.weldemex.kuozhi.core.bean.user.MobileBind;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public class UserServiceImpl implements IUserService {
    /**
     * Public because UserHelper.logout removes this same key; saveUserInfo and getUserInfo use it
     * for the user JSON.
     */
    public static final String USER = "user";

    interface Api {
        @GET("api/users/me")
        Observable<User> getLoginUser(@Header("X-Auth-Token") String token);

        /**
         * One-tap login posts the five arguments as form fields of the same names; unlike the
         * token calls, it carries no X-Auth-Token header.
         */
        @FormUrlEncoded
        @POST("api/users/login/mob")
        Observable<UserResult> login(@Field("loginType") String loginType, @Field("key") String key, @Field("number") String number,
                                     @Field("telecom") String telecom, @Field("token") String token);

        @FormUrlEncoded
        @POST("api/users/login")
        Observable<UserResult> login(@Field("username") String username, @Field("password") String password);

        @GET("api/users/{id}/mobile-bind")
        Observable<MobileBind> checkMobileBind(@Path("id") int userId, @Header("X-Auth-Token") String token);

        @FormUrlEncoded
        @POST("api/users/me/mobile")
        Observable<User> bindMobile(@Field("mobile") String mobile, @Header("X-Auth-Token") String token);
    }

    @Override
    public Observable<User> getLoginUser(String token) {
        return HttpUtils.create(Api.class).getLoginUser(token).compose(RxUtils.switch2Main());
    }

    @Override
    public void saveUserInfo(User user) {
        // Overwrites any earlier saved user; a null user is stored as the JSON null, which
        // getUserInfo reads back as null.
        SPUtils.getInstance().put(USER, new Gson().toJson(user));
    }

    @Override
    public User getUserInfo() {
        // Parses the saved JSON on every call, so each call returns a new User object.
        return new Gson().fromJson(SPUtils.getInstance().getString(USER), User.class);
    }

    @Override
    public Observable<UserResult> login(String loginType, String key, String number, String telecom, String token) {
        return HttpUtils.create(Api.class).login(loginType, key, number, telecom, token).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> login(String username, String password) {
        return HttpUtils.create(Api.class).login(username, password).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<MobileBind> checkMobileBind(int userId, String token) {
        return HttpUtils.create(Api.class).checkMobileBind(userId, token).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> bindMobile(String mobile, String token) {
        return HttpUtils.create(Api.class).bindMobile(mobile, token).compose(RxUtils.switch2Main());
    }
}

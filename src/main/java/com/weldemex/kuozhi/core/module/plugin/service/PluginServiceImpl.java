/*
 * Fetches the VIP level list from api/vip/levels through a Retrofit interface. The given token
 * goes in the X-Auth-Token header, and the resulting Observable is passed through
 * RxUtils.switch2Main(); nothing is sent until a caller subscribes.
 */
package com.weldemex.kuozhi.core.module.plugin.service;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import rx.Observable;

public class PluginServiceImpl implements IPluginService {

    interface Api {
        @GET("api/vip/levels")
        Observable<List<VipLevel>> getVIPLevels(@Header("X-Auth-Token") String token);
    }

    @Override
    public Observable<List<VipLevel>> getVIPLevels(String token) {
        return HttpUtils.create(Api.class).getVIPLevels(token).compose(RxUtils.switch2Main());
    }
}

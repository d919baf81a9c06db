/*
 * Loads the school settings from the server and saves them as JSON in SharedPreferences under one
 * key. Every later read is served from that saved copy, so the readers return server values only
 * after one loadSchoolSetting has completed. The consult call is a plain request.
 */
package com.weldemex.kuozhi.core.module.school.service;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.weldemex.kuozhi.core.bean.school.SchoolConsult;
import com.weldemex.kuozhi.core.bean.school.SchoolSetting;
import com.weldemex.kuozhi.core.bean.setting.VIPSetting;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import retrofit2.http.GET;
import rx.Observable;

public class SchoolServiceImpl implements ISchoolService {
    /**
     * Preference key for the saved settings JSON, written by loadSchoolSetting and read by
     * getSchoolSetting.
     */
    private static final String SETTING = "school_setting";

    interface Api {
        @GET("api/school/settings")
        Observable<SchoolSetting> getSchoolSetting();

        @GET("api/school/consult")
        Observable<SchoolConsult> getSchoolConsult();
    }

    @Override
    public Observable<SchoolSetting> loadSchoolSetting() {
        // The save runs in doOnNext, ahead of switch2Main, so the copy is stored before any
        // subscriber sees the value.
        return HttpUtils.create(Api.class).getSchoolSetting()
                .doOnNext(setting -> SPUtils.getInstance().put(SETTING, new Gson().toJson(setting)))
                .compose(RxUtils.switch2Main());
    }

    @Override
    public SchoolSetting getSchoolSetting() {
        // Parses the saved JSON again on each call, so every accessor below sees the latest save;
        // a null parse result means nothing usable was stored.
        SchoolSetting setting = new Gson().fromJson(SPUtils.getInstance().getString(SETTING), SchoolSetting.class);
        return setting == null ? new SchoolSetting() : setting;
    }

    @Override
    public boolean isShowCourseStudentHitNum() {
        return getSchoolSetting().getCourseList().isShowHitNum();
    }

    @Override
    public boolean isShowCourseStudentNum() {
        return getSchoolSetting().getCourseList().isShowStudentNum();
    }

    @Override
    public SchoolSetting.PluginInstalled getPluginInstalled() {
        return getSchoolSetting().getPlugins();
    }

    @Override
    public <T> T getSetting(Class<T> type) {
        // Only VIPSetting is recognised: getSetting(VIPSetting.class) returns the vip part of the
        // saved settings, and any other class gets null.
        return type == VIPSetting.class ? type.cast(getSchoolSetting().getVip()) : null;
    }

    @Override
    public Observable<SchoolConsult> getSchoolConsult() {
        return HttpUtils.create(Api.class).getSchoolConsult().compose(RxUtils.switch2Main());
    }
}

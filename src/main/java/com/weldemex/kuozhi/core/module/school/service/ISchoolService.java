package com.weldemex.kuozhi.core.module.school.service;

import com.weldemex.kuozhi.core.bean.school.SchoolConsult;
import com.weldemex.kuozhi.core.bean.school.SchoolSetting;

import rx.Observable;

public interface ISchoolService {
    /**
     * Fetches the school's settings from the server and keeps them.
     */
    Observable<SchoolSetting> loadSchoolSetting();

    /**
     * The kept settings; empty ones before the first load.
     */
    SchoolSetting getSchoolSetting();

    boolean isShowCourseStudentHitNum();

    boolean isShowCourseStudentNum();

    SchoolSetting.PluginInstalled getPluginInstalled();

    /**
     * The kept setting of that type, or null.
     */
    <T> T getSetting(Class<T> type);

    Observable<SchoolConsult> getSchoolConsult();
}

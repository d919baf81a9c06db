package com.weldemex.kuozhi.core.util;

import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;

public class CompatibleUtils {
    /**
     * True when the school server's API level is at least the given one.
     */
    public static boolean isSupportVersion(int version) {
        return new SchoolServiceImpl().getSchoolSetting().getApiLevel() >= version;
    }
}

/*
 * Groups the VIP setting, the installed plugins and the course list display flags under one
 * object. plugins and courseList start as empty instances and stay non-null unless set to null,
 * while vip starts null.
 */
package com.weldemex.kuozhi.core.bean.school;

import com.weldemex.kuozhi.core.bean.setting.VIPSetting;

import lombok.Data;

/**
 * The school's settings as the server gives them; kept by SchoolServiceImpl.
 */
@Data
public class SchoolSetting {
    private int apiLevel;
    private VIPSetting vip;
    private PluginInstalled plugins = new PluginInstalled();
    private CourseList courseList = new CourseList();

    @Data
    public static class PluginInstalled {
        private boolean vip;
        private boolean businessDrainage;

        /**
         * Returns the same value as Lombok's isVip getter, under a clearer name.
         */
        public boolean isVipInstalled() {
            return vip;
        }

        public boolean isBusinessDrainageInstalled() {
            return businessDrainage;
        }
    }

    @Data
    public static class CourseList {
        private boolean showHitNum;
        private boolean showStudentNum;
    }
}

package com.weldemex.kuozhi.core.bean.study.goods;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.user.User;

import java.util.List;

import lombok.Data;

/**
 * A product of the school: a course or a classroom, with its specs and detail sections.
 */
@Data
public class Goods {
    private int id;
    private String title;
    private GoodsType type;
    private String summary;
    private List<User> teachers;
    private List<Specs> specs;
    private Components components;
    private List<Extensions> extensions;

    @Data
    public static class Specs {
        private int id;
        private String title;
        /**
         * The course of a course goods' spec.
         */
        private int targetId;
    }

    @Data
    public static class Components {
        private List<CourseProject> classroomCourses;
    }
}

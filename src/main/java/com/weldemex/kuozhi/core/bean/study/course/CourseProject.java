package com.weldemex.kuozhi.core.bean.study.course;

import java.io.Serializable;

import lombok.Data;

/**
 * A course (one teaching plan of a course set).
 */
@Data
public class CourseProject implements Serializable {
    private int id;
    private String title;
    private int courseSetId;
    private String courseSetTitle;
}

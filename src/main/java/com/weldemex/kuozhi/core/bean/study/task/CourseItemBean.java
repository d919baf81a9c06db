package com.weldemex.kuozhi.core.bean.study.task;

import lombok.Data;

/**
 * One row of a course's catalog: a chapter, a unit or a task.
 */
@Data
public class CourseItemBean {
    private String type;
    private String title;
}

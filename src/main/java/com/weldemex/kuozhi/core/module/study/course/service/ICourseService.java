/*
 * Declares the course requests: a category listing filtered and windowed by its query arguments, a
 * single course by id, and that course's item list, each returned as an Observable.
 */
package com.weldemex.kuozhi.core.module.study.course.service;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.CourseProjectNew;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;

import java.util.List;

import rx.Observable;

public interface ICourseService {
    /**
     * One window of a category's subcategories followed by its course sets.
     */
    Observable<CourseProjectNew> getMobileCate(int page, String parentCode, int categoryId, String type, int flag, String sort, int offset, int limit);

    Observable<CourseProject> getCourseProject(int courseId);

    Observable<List<CourseItemBean>> getCourseItems(int courseId);
}

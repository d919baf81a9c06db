/*
 * Wraps three course endpoints of a Retrofit interface: a paged category listing, one course, and
 * the items of a course. Each method builds the Api through HttpUtils.create, puts its arguments
 * into the request and passes the Observable through RxUtils.switch2Main(). The request goes out
 * only when the Observable is subscribed.
 */
package com.weldemex.kuozhi.core.module.study.course.service;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.CourseProjectNew;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public class CourseServiceImpl implements ICourseService {

    interface Api {
        /**
         * All eight arguments become query parameters of the same names; the int ones are always
         * sent, while a null parentCode, type or sort is left out by Retrofit.
         */
        @GET("api/categories/courses")
        Observable<CourseProjectNew> getMobileCate(@Query("page") int page, @Query("parentCode") String parentCode,
                                                   @Query("categoryId") int categoryId, @Query("type") String type,
                                                   @Query("flag") int flag, @Query("sort") String sort,
                                                   @Query("offset") int offset, @Query("limit") int limit);

        /**
         * The id fills the {id} path segment: getCourseProject(42) requests api/courses/42.
         */
        @GET("api/courses/{id}")
        Observable<CourseProject> getCourseProject(@Path("id") int courseId);

        @GET("api/courses/{id}/items")
        Observable<List<CourseItemBean>> getCourseItems(@Path("id") int courseId);
    }

    @Override
    public Observable<CourseProjectNew> getMobileCate(int page, String parentCode, int categoryId, String type, int flag, String sort, int offset, int limit) {
        return HttpUtils.create(Api.class).getMobileCate(page, parentCode, categoryId, type, flag, sort, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseProject> getCourseProject(int courseId) {
        return HttpUtils.create(Api.class).getCourseProject(courseId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItems(int courseId) {
        return HttpUtils.create(Api.class).getCourseItems(courseId).compose(RxUtils.switch2Main());
    }
}

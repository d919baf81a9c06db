/*
 * Pairs the view and presenter: the presenter fetches one page of category content from the filter
 * and paging arguments, and the view gets the result through setMobileCate.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.study.course.CourseProjectNew;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public class NewCategoryCourseContract {
    interface View extends IBaseView {
        void setMobileCate(CourseProjectNew mobileCateBean);
    }

    interface Presenter extends IBasePresenter {
        void getMobileCate(int page, String parentCode, int categoryId, String type, int flag, String sort, int offset, int limit);
    }
}

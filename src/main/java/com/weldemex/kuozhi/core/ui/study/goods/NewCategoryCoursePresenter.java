/*
 * Fetches one page of category content through the course service and passes each result straight
 * to the view's setMobileCate. The presenter creates its own service instances in the constructor
 * and holds no paging state, so the caller must supply the page, offset and limit on every call.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.study.course.CourseProjectNew;
import com.weldemex.kuozhi.core.module.plugin.service.IPluginService;
import com.weldemex.kuozhi.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.module.study.goods.service.IGoodsService;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

public class NewCategoryCoursePresenter extends BaseRecyclePresenter<NewCategoryCourseContract.View> implements NewCategoryCourseContract.Presenter {
    private final IGoodsService mGoodsService;
    private final IPluginService mPluginService;
    private final ICourseService mCourseService;

    public NewCategoryCoursePresenter(NewCategoryCourseContract.View view) {
        super(view);
        mGoodsService = new GoodsServiceImpl();
        mPluginService = new PluginServiceImpl();
        mCourseService = new CourseServiceImpl();
    }

    @Override
    public void getMobileCate(int page, String parentCode, int categoryId, String type, int flag, String sort, int offset, int limit) {
        // All arguments go to the course service unchanged. Only onNext is overridden, so each
        // emitted CourseProjectNew reaches the view, and all other events go to BaseSubscriber.
        mCourseService.getMobileCate(page, parentCode, categoryId, type, flag, sort, offset, limit)
                .subscribe(new BaseSubscriber<CourseProjectNew>() {
                    @Override
                    public void onNext(CourseProjectNew value) {
                        // The presenter is qualified explicitly because this code runs inside the
                        // anonymous subscriber.
                        NewCategoryCoursePresenter.this.getView().setMobileCate(value);
                    }
                });
    }
}

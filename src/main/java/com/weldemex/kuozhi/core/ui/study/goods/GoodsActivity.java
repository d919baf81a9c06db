/*
 * Shows one goods' detail page: launch packs the goods and spec ids into the intent,
 * initIntentData reads them back, initView prepares a vertical list, and loadData fetches the
 * goods. showGoods builds one adapter section per entry of the goods' extensions, in their order,
 * and hands the goods to the adapter. For a course goods with specs it then picks the chosen
 * spec's course and loads that course's catalog in two chained requests, whose results end in the
 * adapter's catalog data.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.goods.Extensions;
import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.databinding.ActivityGoodsBinding;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.DetailViewPagerAdapter;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A goods' detail page: its sections, in the goods' order, through DetailViewPagerAdapter.
 */
public class GoodsActivity extends BaseActivity<ActivityGoodsBinding, IBasePresenter> {
    /**
     * Intent extra keys; launch and initIntentData must use the same constants.
     */
    private static final String GOODS_ID = "goods_id";
    private static final String SPECS_ID = "specs_id";

    /**
     * One course service, shared by both catalog requests in loadCatalog.
     */
    private final ICourseService mCourseService = new CourseServiceImpl();
    private int mGoodsId;
    private int mSpecsId;

    public static void launch(Context context, int goodsId, int specsId) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra(GOODS_ID, goodsId);
        intent.putExtra(SPECS_ID, specsId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // A missing extra reads as 0; a spec id that matches no spec leaves showGoods on the first
        // spec.
        mGoodsId = intent.getIntExtra(GOODS_ID, 0);
        mSpecsId = intent.getIntExtra(SPECS_ID, 0);
    }

    @Override
    protected void initView() {
        initToolBar("商品详情", true);
        getBinding().rvDetails.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void loadData() {
        // Only onSuccess is overridden, so the page is filled only when the goods arrive.
        new GoodsServiceImpl().getGoods(mGoodsId).subscribe(new SimpleSubscriber<Goods>() {
            @Override
            public void onSuccess(Goods goods) {
                showGoods(goods);
            }
        });
    }

    private void showGoods(Goods goods) {
        getBinding().tvGoodsTitle.setText(goods.getTitle());
        // LinkedHashMap keeps the goods' extension order, so sections appear in that order; each
        // value is the constant's name, and a repeated extension keeps its first position.
        LinkedHashMap<Extensions, String> extensions = new LinkedHashMap<>();
        for (Extensions extension : goods.getExtensions()) {
            extensions.put(extension, extension.name());
        }
        // The adapter is attached before it gets the goods; its catalog section is filled later,
        // when loadCatalog's requests finish.
        DetailViewPagerAdapter adapter = new DetailViewPagerAdapter(this, extensions, 0);
        getBinding().rvDetails.setAdapter(adapter);
        adapter.setData(goods);
        // Example: specs with ids 5 and 7 and mSpecsId 7 pick spec 7's target course; mSpecsId 0
        // or 9 matches neither and keeps spec 5's, the first. The loop does not stop at a match,
        // so of several specs with the same id the last one wins.
        if (goods.getType() == GoodsType.COURSE && !goods.getSpecs().isEmpty()) {
            int courseId = goods.getSpecs().get(0).getTargetId();
            for (Goods.Specs specs : goods.getSpecs()) {
                if (specs.getId() == mSpecsId) {
                    courseId = specs.getTargetId();
                }
            }
            loadCatalog(adapter, courseId);
        }
    }

    /**
     * The spec's course and its catalog items, for the catalog section.
     */
    private void loadCatalog(DetailViewPagerAdapter adapter, int courseId) {
        // The items are requested only after the course project arrives, so the adapter receives
        // both together; if either request fails, this call does not fill the catalog section.
        mCourseService.getCourseProject(courseId).subscribe(new SimpleSubscriber<CourseProject>() {
            @Override
            public void onSuccess(CourseProject courseProject) {
                mCourseService.getCourseItems(courseId).subscribe(new SimpleSubscriber<List<CourseItemBean>>() {
                    @Override
                    public void onSuccess(List<CourseItemBean> items) {
                        adapter.setCourseCatalogData(courseProject, items);
                    }
                });
            }
        });
    }
}

/*
 * Shows one category's subcategories and course sets as a paged list, filtered by three drop-down
 * tabs: category, type and sort. Each tab keeps its current filter value in its view tag.
 * getGoodsItems reads those three tags and asks the presenter for one page, and the presenter
 * answers through setMobileCate. The paging fields mOffset, mTotal and page are shared by every
 * handler: each filter change zeroes them before refetching, while load-more calls getGoodsItems
 * without a reset. The first response also fills the category panel, once, and switches the filter
 * to the launch category when that category is found as a subcategory.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.ActivityUtils;
import com.weldemex.kuozhi.commonlib.utils.ConvertUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.course.CourseProjectNew;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryCourseNewBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.NewCategoryCourseAdapter;
import com.weldemex.kuozhi.core.util.CompatibleUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCategoryCourseActivity extends BaseActivity<ActivityCategoryCourseNewBinding, NewCategoryCourseContract.Presenter>
        implements NewCategoryCourseContract.View {
    /**
     * Intent extra keys; launch writes them and initIntentData reads them back, so both must use
     * the same constants.
     */
    private static final String SPECIFIED_ID = "specified_id";
    private static final String SPECIFIED_SORT = "specified_sort";
    /**
     * Category id passed at launch, or 0 when the extra is absent; setMobileCate looks it up in
     * the category panel.
     */
    private int mSpecifiedId;
    /**
     * Sort tag passed at launch; loadData puts it on the sort tab, and setSortDropDown matches it
     * against the option tags.
     */
    private String mSpecifiedSort;
    private NewCategoryCourseAdapter mCategoryCourseAdapter;
    /**
     * Count of items loaded so far for the current filters, subcategories and course sets
     * together; sent as the request offset. A value of 0 makes setMobileCate replace the list
     * instead of appending.
     */
    private int mOffset = 0;
    /**
     * Total reported by the last response's paging; compared with mOffset to decide whether more
     * pages exist.
     */
    private int mTotal = 0;
    /**
     * Last page number returned by the server; getGoodsItems requests page + 1.
     */
    private int page = 0;

    /**
     * Starts the screen from whatever activity is on top, so an activity must already be in the
     * foreground.
     */
    public static void launch(int specifiedId, String specifiedSort) {
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, NewCategoryCourseActivity.class);
        intent.putExtra(SPECIFIED_ID, specifiedId);
        intent.putExtra(SPECIFIED_SORT, specifiedSort);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Runs before the content view is set: tablets rotate with the sensor and get the
        // two-column grid, while phones stay in portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        mSpecifiedId = intent.getIntExtra(SPECIFIED_ID, 0);
        // getStringExtra returns null when the caller supplied no sort.
        mSpecifiedSort = intent.getStringExtra(SPECIFIED_SORT);
        System.out.println("mSpecifiedId:" + mSpecifiedId);
        System.out.println("mSpecifiedSort:" + mSpecifiedSort);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("所有课程", true);
        setToolbarDivider(false);
        //初始化适配器
        mCategoryCourseAdapter = new NewCategoryCourseAdapter(this);
        //设置RecyclerView属性
        setRecyclerViewProperty();
        //加载适配器
        getBinding().rvGoodsItems.setAdapter(mCategoryCourseAdapter);
        // Must run after the adapter is created, because it registers the item-click and load-more
        // listeners on mCategoryCourseAdapter.
        initEvents();
    }

    private void initEvents() {
        //分类、筛选、排序
        getBinding().gctCategory.setOnClickListener(v -> setTabDropSelected(v.getId()));
        getBinding().gctType.setOnClickListener(v -> setTabDropSelected(v.getId()));
        getBinding().gctSort.setOnClickListener(v -> setTabDropSelected(v.getId()));

        // Every child of llSort is cast to TextView, and its tag holds the sort value. Picking one
        // copies that tag and its label onto gctSort, which is what getGoodsItems sends.
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            TextView tv = (TextView) getBinding().llSort.getChildAt(i);
            tv.setOnClickListener((view) -> {
                setPanelSelect(getBinding().llSort, view.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(tv.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(view.getTag());
                //获取课程
                mOffset = 0;
                mTotal = 0;
                page = 0;
                getGoodsItems();
            });
        }
        // Same pattern as the sort panel; each llType child's tag is the type value copied onto
        // gctType.
        for (int i = 0; i < getBinding().llType.getChildCount(); i++) {
            TextView tv = (TextView) getBinding().llType.getChildAt(i);
            tv.setOnClickListener((view) -> {
                setPanelSelect(getBinding().llType, view.getId());
                getBinding().llType.setVisibility(View.GONE);
                getBinding().gctType.setTabText(tv.getText().toString());
                getBinding().gctType.setNormal();
                getBinding().gctType.setTag(view.getTag());
                //获取课程
                mOffset = 0;
                mTotal = 0;
                page = 0;
                getGoodsItems();
            });
        }
        // Builds a fresh filter from the tapped panel item. The "全部" entry gives a name only, so
        // the request sends an empty code. A subcategory gives a name and a code. A course set
        // gives its title as the name. The list is then cleared and paging restarts.
        getBinding().llCategoryData.setOnClickListener((adapter, view, position) -> {
            GoodsCategory findGoodsCategory = new GoodsCategory();
            CourseProjectNew.CourseProject courseProject = (CourseProjectNew.CourseProject) adapter.getItem(position);
            if (courseProject instanceof CourseProjectNew.AllCateBean) {
                CourseProjectNew.AllCateBean allCateBean = (CourseProjectNew.AllCateBean) courseProject;
                findGoodsCategory.setName(allCateBean.getName());
                getBinding().gctCategory.setTabText(allCateBean.getName());
            } else if (courseProject instanceof CourseProjectNew.ChildrenCateBean) {
                CourseProjectNew.ChildrenCateBean childrenCateBean = (CourseProjectNew.ChildrenCateBean) courseProject;
                getBinding().gctCategory.setTabText(childrenCateBean.getName());
                findGoodsCategory.setName(childrenCateBean.getName());
                findGoodsCategory.setCode(childrenCateBean.getCode());
            } else if (courseProject instanceof CourseProjectNew.CourseSetsBean) {
                CourseProjectNew.CourseSetsBean courseSetsBean = (CourseProjectNew.CourseSetsBean) courseProject;
                getBinding().gctCategory.setTabText(courseSetsBean.getTitle());
                findGoodsCategory.setName(courseSetsBean.getTitle());
            }
            getBinding().gctCategory.setNormal();
            getBinding().gctCategory.setTag(findGoodsCategory);
            // Cleared right away so results from the previous filter aren't shown while the new
            // request is pending.
            mCategoryCourseAdapter.setList(new ArrayList<>());
            //获取课程
            mOffset = 0;
            mTotal = 0;
            page = 0;
            getGoodsItems();
        });
        // Tapping a subcategory in the list drills into it, like choosing it in the panel, but the
        // tab label is left unchanged. Tapping a course set opens its detail screen.
        mCategoryCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseProjectNew.CourseProject courseProject = mCategoryCourseAdapter.getItem(position);
            if (courseProject instanceof CourseProjectNew.ChildrenCateBean) {
                CourseProjectNew.ChildrenCateBean childrenCateBean = (CourseProjectNew.ChildrenCateBean) courseProject;
                mCategoryCourseAdapter.setList(new ArrayList<>());
                GoodsCategory goodsCategory = new GoodsCategory();
                goodsCategory.setName(childrenCateBean.getName());
                goodsCategory.setCode(childrenCateBean.getCode());
                getBinding().gctCategory.setNormal();
                getBinding().gctCategory.setTag(goodsCategory);
                //获取课程
                mOffset = 0;
                mTotal = 0;
                page = 0;
                getGoodsItems();
            } else if (courseProject instanceof CourseProjectNew.CourseSetsBean) {
                CourseProjectNew.CourseSetsBean courseSetsBean = (CourseProjectNew.CourseSetsBean) courseProject;
                // When CompatibleUtils.isSupportVersion(17) is true, the screen is opened by goods
                // and specs id. Otherwise it is opened by course id and course set id in "learn"
                // mode.
                if (CompatibleUtils.isSupportVersion(17)) {
                    GoodsActivity.launch(mContext, courseSetsBean.getCourse().getGoodsId(), courseSetsBean.getCourse().getSpecsId());
                } else {
                    CourseSetActivity.launch(mContext, courseSetsBean.getCourse().getId(), courseSetsBean.getId(), "learn");
                }
            }
        });
        // Load-more reuses getGoodsItems without resetting, so the offset and page carry on from
        // the last response.
        mCategoryCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getGoodsItems);
    }

    @Override
    protected void loadData() {
        // The starting category filter carries only the "全部" name and no code, so the first
        // request sends an empty code.
        GoodsCategory goodsCategory = new GoodsCategory();
        goodsCategory.setName("全部");
        getBinding().gctCategory.setTag(goodsCategory);
        getBinding().gctCategory.setTabText(goodsCategory.getName());
        getBinding().gctCategory.setNormal();
        // The type starts at "all" and the sort at the launch value; setSortDropDown may then
        // replace the sort label and tag with those of a matching option.
        getBinding().gctType.setTag("all");
        getBinding().gctSort.setTag(mSpecifiedSort);

        //排序下拉设置
        setSortDropDown();

        // page is not reset here; it still holds its initial 0, so the first request asks for page
        // 1.
        mOffset = 0;
        mTotal = 0;
        getGoodsItems();
    }

    @Override
    protected NewCategoryCourseContract.Presenter createPresenter() {
        return new NewCategoryCoursePresenter(this);
    }


    /**
     * Highlights the option whose tag text equals mSpecifiedSort and shows its label on the tab.
     * If no option matches, the tab keeps the tag set in loadData. Every option must have a tag,
     * because toString is called on it.
     */
    private void setSortDropDown() {
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            TextView tv = (TextView) getBinding().llSort.getChildAt(i);
            if (StringUtils.equals(tv.getTag().toString(), mSpecifiedSort)) {
                setPanelSelect(getBinding().llSort, tv.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(tv.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(tv.getTag());
            }
        }
    }

    /**
     * Recursively puts a "全部" entry at the head of every category list and of each non-empty child
     * list; a child list's entry gets its parent's id. For example, [A(id 3, children [B])]
     * becomes [全部, A], and A's children become [全部(3), B]. While findGoodsCategory has no name,
     * the first entry whose id equals mSpecifiedId is copied into it, and that includes the
     * inserted entries.
     */
    private void addAllItem(List<GoodsCategory> goodsCategories, GoodsCategory allItem, GoodsCategory findGoodsCategory) {
        goodsCategories.add(0, allItem);
        for (GoodsCategory goodsCategory : goodsCategories) {
            if (StringUtils.isEmpty(findGoodsCategory.getName()) && goodsCategory.getId() == mSpecifiedId) {
                findGoodsCategory.setId(goodsCategory.getId());
                findGoodsCategory.setName(goodsCategory.getName());
                findGoodsCategory.setParentId(goodsCategory.getParentId());
                findGoodsCategory.setDepth(goodsCategory.getDepth());
                findGoodsCategory.setChildren(goodsCategory.getChildren());
            }
            if (null != goodsCategory.getChildren() && goodsCategory.getChildren().size() > 0) {
                addAllItem(goodsCategory.getChildren(), new GoodsCategory(goodsCategory.getId(), "全部"), findGoodsCategory);
            }
        }
    }

    /**
     * Each tab opens only if it was the tapped one and was closed; every other case closes it.
     * Tapping an open tab therefore closes it, and tapping a different tab closes the others.
     */
    private void setTabDropSelected(int viewId) {
        if (getBinding().gctCategory.getId() == viewId && getBinding().gctCategory.isNormal()) {
            getBinding().gctCategory.setSelected();
            getBinding().llCategoryData.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
        }
        if (getBinding().gctType.getId() == viewId && getBinding().gctType.isNormal()) {
            getBinding().gctType.setSelected();
            getBinding().llType.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctType.setNormal();
            getBinding().llType.setVisibility(View.GONE);
        }
        if (getBinding().gctSort.getId() == viewId && getBinding().gctSort.isNormal()) {
            getBinding().gctSort.setSelected();
            getBinding().llSort.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctSort.setNormal();
            getBinding().llSort.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the chosen child with main_color and all the others with font_333333; every child
     * must be a TextView.
     */
    private void setPanelSelect(ViewGroup viewGroup, int selectViewId) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            TextView tv = (TextView) viewGroup.getChildAt(i);
            if (tv.getId() != selectViewId) {
                tv.setTextColor(ColorUtils.getColor(R.color.font_333333));
            } else {
                tv.setTextColor(ColorUtils.getColor(R.color.main_color));
            }
        }
    }

    /**
     * Reads the three tab tags, turns a null code or sort into an empty string, and requests page + 1 with
     * flag 0 and a limit of 10. For example, after a first response with page 1 and 10 items,
     * load-more asks for page 2 at offset 10.
     */
    private void getGoodsItems() {
        GoodsCategory goodsCategory = (GoodsCategory) getBinding().gctCategory.getTag();
        int categoryId = goodsCategory == null ? 0 : goodsCategory.getId();
        String type = getBinding().gctType.getTag().toString();
        String code = goodsCategory.getCode() == null ? "" : goodsCategory.getCode();
        String sort = getBinding().gctSort.getTag() == null ? "" : getBinding().gctSort.getTag().toString();
        mPresenter.getMobileCate(page + 1, code, categoryId, type, 0, sort, mOffset, 10);
    }

    private void setRecyclerViewProperty() {
        // Base gap is 8dp, converted to pixels once and captured by both decorations.
        final int space = ConvertUtils.dp2px(8);
        if (DeviceUtils.isTablet()) {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Positions 0 and 1 form the grid's top row and get a doubled top gap. Odd
                    // positions are the right column and get a left inset; even positions get a
                    // right inset, so the columns end up 2 × space apart.
                    if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = space * 2;
                    } else {
                        outRect.top = space;
                    }
                    if (parent.getChildAdapterPosition(view) % 2 == 1) {
                        outRect.left = space;
                    } else {
                        outRect.right = space;
                    }
                    outRect.bottom = space;
                }
            });
            getBinding().rvGoodsItems.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // In the single-column list, only the first item gets the doubled top gap.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = space * 2;
                    } else {
                        outRect.top = space;
                    }
                    outRect.bottom = space;
                }
            });
            getBinding().rvGoodsItems.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void setMobileCate(CourseProjectNew mobileCateBean) {
        // A zero offset means this is the first page for the current filters, so subcategories
        // replace the list and course sets are appended after them.
        if (mOffset == 0) {
            // The panel is filled only while it is empty, i.e. from the first response. It gets a
            // "全部" entry, the launch id, and this response's subcategories and course sets.
            if (getBinding().llCategoryData.getData().size() == 0) {
                CourseProjectNew.AllCateBean allCateBean = new CourseProjectNew.AllCateBean();
                allCateBean.setName("全部");
                getBinding().llCategoryData.setData(allCateBean, mSpecifiedId, mobileCateBean.getChildrenCate(), mobileCateBean.getCourseSets());
                // If the launch id names a subcategory, the filter switches to it and refetches.
                // Returning skips showing this response's items. The panel is no longer empty, so
                // this switch happens at most once.
                CourseProjectNew.CourseProject findItem = getBinding().llCategoryData.findItemById(mSpecifiedId);
                if (findItem != null && findItem instanceof CourseProjectNew.ChildrenCateBean) {
                    CourseProjectNew.ChildrenCateBean findChildrenCateBean = (CourseProjectNew.ChildrenCateBean) findItem;
                    GoodsCategory findGoodsCategory = new GoodsCategory();
                    findGoodsCategory.setName(findChildrenCateBean.getName());
                    findGoodsCategory.setCode(findChildrenCateBean.getCode());
                    getBinding().gctCategory.setTabText(findGoodsCategory.getName());
                    getBinding().gctCategory.setNormal();
                    getBinding().gctCategory.setTag(findGoodsCategory);
                    //获取课程
                    mOffset = 0;
                    mTotal = 0;
                    page = 0;
                    getGoodsItems();
                    return;
                }
            }
            mCategoryCourseAdapter.setList(mobileCateBean.getChildrenCate());
            if (mobileCateBean.getCourseSets().size() > 0) {
                mCategoryCourseAdapter.addData(mobileCateBean.getCourseSets());
            }
        } else {
            if (mobileCateBean.getChildrenCate().size() > 0) {
                mCategoryCourseAdapter.addData(mobileCateBean.getChildrenCate());
            }
            if (mobileCateBean.getCourseSets().size() > 0) {
                mCategoryCourseAdapter.addData(mobileCateBean.getCourseSets());
            }
        }
        // Example: from 0, a response with 2 subcategories and 8 course sets moves the offset to
        // 10. With a total of 25, load-more stays enabled; once the offset reaches 25 or more,
        // loadMoreEnd stops further loading.
        mOffset = mOffset + mobileCateBean.getChildrenCate().size() + mobileCateBean.getCourseSets().size();
        mTotal = mobileCateBean.getPaging().getTotal();

        if (mOffset >= mTotal) {
            mCategoryCourseAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mCategoryCourseAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Stored so the next load-more requests the following page.
        page = mobileCateBean.getPaging().getPage();
    }
}

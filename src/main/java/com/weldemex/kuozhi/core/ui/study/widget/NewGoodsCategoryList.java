/*
 * Shows a vertical list of course categories inside this LinearLayout, backed by a
 * NewGoodsCategoryAdapter that is built once in the constructor. setData clears the adapter,
 * refills it with a leading "all" entry followed by the supplied lists, and selects the entry
 * whose id matches. A tap hides llCategoryData, forwards the event to the listener stored by
 * setOnClickListener, and then moves the selection. getData and findItemById read from the same
 * adapter, so they reflect the most recent setData call.
 */
package com.weldemex.kuozhi.core.ui.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProjectNew;
import com.weldemex.kuozhi.core.databinding.LayoutCategoryListNewBinding;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.NewGoodsCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个关于 新商城/新课程大厅 的 分类列表
 */
public class NewGoodsCategoryList<T extends CourseProjectNew.CourseProject> extends LinearLayout {
    private final LayoutCategoryListNewBinding mBinding;
    private NewGoodsCategoryAdapter mAdapter1;
    private OnItemClickListener mOnItemClickListener;

    public NewGoodsCategoryList(Context context) {
        this(context, null);
    }

    public NewGoodsCategoryList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewGoodsCategoryList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the parent attaches the layout's children directly to this
        // LinearLayout. The binding must exist before initView runs, because initView uses it
        // straight away.
        mBinding = LayoutCategoryListNewBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_category_list_new, this));
        initView(context);
    }

    private void initView(Context context) {
        //一级目录
        mBinding.rvCategory1.setLayoutManager(new LinearLayoutManager(context));
        // The four colours are resolved to fixed ints once, here, and handed to the adapter.
        mAdapter1 = new NewGoodsCategoryAdapter(
                ColorUtils.getColor(R.color.bg_3DCD7F),
                ColorUtils.getColor(R.color.bg_F5F5F5),
                ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.white)
        );
        mBinding.rvCategory1.setAdapter(mAdapter1);
        // The registered listener is dereferenced without a check, so setOnClickListener must be
        // called before the first tap. The listener runs before setSelected, so during the
        // callback the adapter still shows the old selection.
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            mBinding.llCategoryData.setVisibility(View.GONE);
            mOnItemClickListener.onItemClick(adapter, view, position);
            mAdapter1.setSelected(position);
        });
    }

    /**
     * At least two lists are required, because data[0] and data[1] are both read. For example, if
     * data[0] is empty and data[1] holds 3 items, the adapter ends up with 4 entries: allBean plus
     * those 3.
     */
    public void setData(CourseProjectNew.AllCateBean allBean, int sId, List<T>... data) {
        // Replacing the list with an empty one first means repeated calls rebuild the list rather
        // than append to it.
        mAdapter1.setList(new ArrayList<>());
        //---第一项
        mAdapter1.addData(allBean);
        if (data[0].size() == 0) {
            mAdapter1.addData(data[1]);
        } else {
            mAdapter1.addData(data[0]);
            mAdapter1.addData(data[1]);
        }
        // When no entry has id sId, setSelected receives the same index value that findItemById
        // below treats as "not found".
        mAdapter1.setSelected(mAdapter1.findItemById(sId));
    }

    public List<CourseProjectNew.CourseProject> getData() {
        return mAdapter1.getData();
    }

    /**
     * 根据id查找对象
     */
    public CourseProjectNew.CourseProject findItemById(int id) {
        // A negative index means no entry carries this id, and the method then returns null.
        int itemIndex = mAdapter1.findItemById(id);
        if (itemIndex >= 0) {
            return mAdapter1.getData().get(itemIndex);
        }
        return null;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}

/*
 * Shows a list of category names (an all entry, sub-categories or course sets) and highlights one
 * row, the one at mSelectedPosition, in the selected colours given to the constructor. setSelected
 * moves the highlight, and findItemById turns a sub-category id into its row index.
 */
package com.weldemex.kuozhi.core.ui.study.goods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProjectNew;

public class NewGoodsCategoryAdapter extends BaseQuickAdapter<CourseProjectNew.CourseProject, BaseViewHolder> {

    private final int mSelectedTextColor;
    private final int mSelectedBackgroundColor;
    private final int mNormalTextColor;
    private final int mNormalBackgroundColor;

    /**
     * Starts at 0, so the first row is highlighted before any call to setSelected.
     */
    private int mSelectedPosition = 0;

    public NewGoodsCategoryAdapter(int selectedTextColor, int selectedBackgroundColor, int normalTextColor, int normalBackgroundColor) {
        super(R.layout.item_goods_category);

        mSelectedTextColor = selectedTextColor;
        mSelectedBackgroundColor = selectedBackgroundColor;
        mNormalTextColor = normalTextColor;
        mNormalBackgroundColor = normalBackgroundColor;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseProjectNew.CourseProject item) {
        if (item instanceof CourseProjectNew.AllCateBean) {
            CourseProjectNew.AllCateBean allCateBean = (CourseProjectNew.AllCateBean) item;
            holder.setText(R.id.tv_category_name, allCateBean.getName());
        } else if (item instanceof CourseProjectNew.ChildrenCateBean) {
            CourseProjectNew.ChildrenCateBean childrenCateBean = (CourseProjectNew.ChildrenCateBean) item;
            holder.setText(R.id.tv_category_name, childrenCateBean.getName());
        } else if (item instanceof CourseProjectNew.CourseSetsBean) {
            CourseProjectNew.CourseSetsBean courseSetsBean = (CourseProjectNew.CourseSetsBean) item;
            holder.setText(R.id.tv_category_name, courseSetsBean.getTitle());
        }

        // Colours are set in both branches, so a recycled holder never keeps the highlight from
        // its previous row.
        if (mSelectedPosition == holder.getLayoutPosition()) {
            holder.setTextColor(R.id.tv_category_name, mSelectedTextColor);
            holder.setBackgroundColor(R.id.tv_category_name, mSelectedBackgroundColor);
        } else {
            holder.setTextColor(R.id.tv_category_name, mNormalTextColor);
            holder.setBackgroundColor(R.id.tv_category_name, mNormalBackgroundColor);
        }
    }

    public void setSelected(int position) {
        mSelectedPosition = position;
        // Rebinds every row, so both the previously selected row and the new one are recoloured.
        notifyDataSetChanged();
    }

    /**
     * Linear search that matches only sub-category items, so all-entry and course-set rows are
     * never returned; it gives -1 when no sub-category has the id, and a duplicate id yields the
     * first match.
     */
    public int findItemById(int id) {
        for (int i = 0; i < getData().size(); i++) {
            CourseProjectNew.CourseProject item = getData().get(i);
            if (item instanceof CourseProjectNew.ChildrenCateBean && ((CourseProjectNew.ChildrenCateBean) item).getId() == id) {
                return i;
            }
        }

        return -1;
    }
}

/*
 * Shows a list of goods-detail sections (summary, teachers, catalog, reviews, recommendations),
 * with one row for each key of the extension map passed in. Each row's view type is an Extensions
 * ordinal. onCreateViewHolder inflates the matching section layout and keeps its root as the
 * section widget, and onBindViewHolder fills that widget from the shared Goods. The list stays
 * empty until setData supplies the goods, so binding never runs on a null mGoods.
 * setCourseCatalogData adds the course plan and task items that only the catalog section of course
 * goods uses, and both setters redraw every row.
 */
package com.weldemex.kuozhi.core.ui.study.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.goods.Extensions;
import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.ui.study.goods.widget.details.CatalogView;
import com.weldemex.kuozhi.core.ui.study.goods.widget.details.RecommendView;
import com.weldemex.kuozhi.core.ui.study.goods.widget.details.ReviewView;
import com.weldemex.kuozhi.core.ui.study.goods.widget.details.SummaryView;
import com.weldemex.kuozhi.core.ui.study.goods.widget.details.TeachersView;

import java.util.HashMap;
import java.util.List;

public class DetailViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Goods mGoods;
    /**
     * The keys decide which sections appear and in what positions; the values are never read here.
     */
    private HashMap<Extensions, String> mDetailExtensions;

    /**
     * Null until setCourseCatalogData is called; like mCourseProject, it is passed as is to the
     * catalog section, and only for course goods.
     */
    private List<CourseItemBean> mTaskItems;
    private CourseProject mCourseProject;
    private int lastH;

    public DetailViewPagerAdapter(Context context, HashMap<Extensions, String> detailExtensions, int lastH) {
        this.context = context;
        mDetailExtensions = detailExtensions;
        this.lastH = lastH;
    }

    /**
     * The view type is the ordinal of the extension at this position.
     */
    @Override
    public int getItemViewType(int position) {
        // Position n maps to the n-th key in the map's own iteration order. The map size is also
        // getItemCount, so every valid position has a key. The array is rebuilt on each call.
        return mDetailExtensions.keySet().toArray(new Extensions[0])[position].ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView;
        if (Extensions.SUMMARY.ordinal() == viewType) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_goods_summary, parent, false);
            return new DetailViewHolder<SummaryView>(convertView);
        }

        if (Extensions.TEACHER.ordinal() == viewType) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_goods_teachers, parent, false);
            return new DetailViewHolder<TeachersView>(convertView);
        }

        if (Extensions.CATALOG.ordinal() == viewType) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_goods_catalog, parent, false);
            return new DetailViewHolder<CatalogView>(convertView);
        }

        if (Extensions.REVIEW.ordinal() == viewType) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_goods_review, parent, false);
            return new DetailViewHolder<ReviewView>(convertView);
        }

        if (Extensions.RECOMMENDED.ordinal() == viewType) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_goods_recommend, parent, false);
            return new DetailViewHolder<RecommendView>(convertView);
        }

        // Any ordinal without a section layout gets an empty placeholder row, which
        // onBindViewHolder leaves untouched because no branch matches its type.
        convertView = LayoutInflater.from(context).inflate(R.layout.empty_list, parent, false);
        return new EmptyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch recomputes the view type and casts the holder to the widget type that
        // onCreateViewHolder created for that ordinal. mGoods is non-null here because
        // getItemCount reports zero rows until setData.
        if (Extensions.SUMMARY.ordinal() == getItemViewType(position)) {
            DetailViewHolder<SummaryView> holder1 = (DetailViewHolder<SummaryView>) holder;
            holder1.mItemView.setLabel(StringUtils.getString(R.string.label_introduction));
            holder1.mItemView.setSummary(mGoods.getSummary());
        }

        if (Extensions.TEACHER.ordinal() == getItemViewType(position)) {
            DetailViewHolder<TeachersView> holder1 = (DetailViewHolder<TeachersView>) holder;
            holder1.mItemView.setLabel(StringUtils.getString(R.string.teacher_style));
            holder1.mItemView.showTeacher(mGoods.getTeachers());
        }

        if (Extensions.CATALOG.ordinal() == getItemViewType(position)) {
            DetailViewHolder<CatalogView> holder1 = (DetailViewHolder<CatalogView>) holder;
            // Goods that are neither COURSE nor CLASSROOM get no label and no data in the catalog
            // row.
            if (GoodsType.COURSE == mGoods.getType()) {
                holder1.mItemView.setLabel(StringUtils.getString(R.string.learning_catalog));
                holder1.mItemView.setCourseCatalogData(mGoods, mCourseProject, mTaskItems);
            }
            if (GoodsType.CLASSROOM == mGoods.getType()) {
                holder1.mItemView.setLabel(StringUtils.getString(R.string.learning_courses));
                // The classroom course list comes from the components object; when that is null
                // the row gets only its label.
                if (mGoods.getComponents() != null) {
                    holder1.mItemView.setClassroomCatalog(mGoods, mGoods.getComponents().getClassroomCourses());
                }
            }
        }

        if (Extensions.REVIEW.ordinal() == getItemViewType(position)) {
            DetailViewHolder<ReviewView> holder1 = (DetailViewHolder<ReviewView>) holder;
            // The course label is set first and replaced only for classroom goods, so every other
            // type keeps the course wording.
            holder1.mItemView.setLabel(StringUtils.getString(R.string.course_evaluation));
            if (GoodsType.CLASSROOM == mGoods.getType()) {
                holder1.mItemView.setLabel(StringUtils.getString(R.string.class_evaluation));
            }
            holder1.mItemView.setReviewData(mGoods);
        }

        if (Extensions.RECOMMENDED.ordinal() == getItemViewType(position)) {
            DetailViewHolder<RecommendView> holder1 = (DetailViewHolder<RecommendView>) holder;
            holder1.mItemView.setLabel(StringUtils.getString(R.string.guess_you_want_to_learn));
            holder1.mItemView.setData(mGoods);
        }
    }

    @Override
    public int getItemCount() {
        // No rows until setData, which keeps onBindViewHolder from reading goods that have not
        // arrived yet.
        if (mGoods == null) {
            return 0;
        }
        return mDetailExtensions.size();
    }

    public void setData(Goods goods) {
        mGoods = goods;
        notifyDataSetChanged();
    }

    public void setCourseCatalogData(CourseProject courseProject, List<CourseItemBean> taskItems) {
        mCourseProject = courseProject;
        mTaskItems = taskItems;
        notifyDataSetChanged();
    }

    /**
     * Holds the inflated layout root cast to the section widget T. Because of erasure the cast is
     * unchecked, so the layout root must really be a T; otherwise a ClassCastException appears
     * only when the bind code uses mItemView as T.
     */
    public static class DetailViewHolder<T> extends RecyclerView.ViewHolder {

        private T mItemView;

        public DetailViewHolder(View view) {
            super(view);
            mItemView = (T) view;
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View view) {
            super(view);
        }
    }
}

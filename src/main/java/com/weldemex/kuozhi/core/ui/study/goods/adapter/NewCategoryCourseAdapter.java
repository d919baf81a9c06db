/*
 * Binds a list of cards that mixes two kinds of CourseProjectNew items: sub-category entries
 * (ChildrenCateBean) and course sets (CourseSetsBean). convert fills in the cover and titles, then
 * calls one helper for each card area: VIP badge, price, discount badge, live status and counter.
 * Each helper branches on the item's concrete type again and blanks or hides its area for
 * sub-categories. Course-set cards read price, VIP level and live status from the nested course
 * object, and settings from the school service decide which counter is shown. Implementing
 * LoadMoreModule lets the base adapter attach paging through addLoadMoreModule.
 */
package com.weldemex.kuozhi.core.ui.study.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProjectNew;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;

public class NewCategoryCourseAdapter extends BaseQuickAdapter<CourseProjectNew.CourseProject, BaseViewHolder> implements LoadMoreModule {

    private final Context mContext;
    /**
     * One service instance per adapter, queried on every course-set bind to choose between the hit
     * counter and the student counter.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    public NewCategoryCourseAdapter(Context context) {
        super(R.layout.find_card_item_layout_course_liner);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseProjectNew.CourseProject item) {
        // Both kinds of item load their cover with the shared course image options; sub-categories
        // use their cover path and course sets use the large cover.
        ImageView imageView = holder.getView(R.id.card_cover);
        if (item instanceof CourseProjectNew.ChildrenCateBean) {
            CourseProjectNew.ChildrenCateBean childrenCateBean = (CourseProjectNew.ChildrenCateBean) item;
            GlideApp
                    .with(mContext)
                    .load(childrenCateBean.getCover_path())
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(imageView);

            holder.setText(R.id.card_title, childrenCateBean.getName());
            // Sub-categories have no plan name, so the field is set to empty text rather than
            // keeping whatever the recycled card showed.
            holder.setText(R.id.tv_plane_name, "");
        } else if (item instanceof CourseProjectNew.CourseSetsBean) {
            CourseProjectNew.CourseSetsBean courseSetsBean = (CourseProjectNew.CourseSetsBean) item;
            GlideApp
                    .with(mContext)
                    .load(courseSetsBean.getCover().getLarge())
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(imageView);

            // For course sets, the title comes from the nested course's set title, and the second
            // line shows the set's own title.
            holder.setText(R.id.card_title, courseSetsBean.getCourse().getCourseSetTitle());
            holder.setText(R.id.tv_plane_name, courseSetsBean.getTitle());
        }

        // Items of any other subtype get no cover or titles above, and every helper below skips
        // them too.
        setVipFreeView(holder, item);
        setPriceView(holder, item);
        setSalesView(holder, item);
        setLiveStatus(holder, item);
        setHitNum(holder, item);
    }

    /**
     * 学习人数/浏览人数
     */
    private void setHitNum(BaseViewHolder holder, CourseProjectNew.CourseProject item) {
        if (item instanceof CourseProjectNew.ChildrenCateBean) {
            holder.setGone(R.id.tv_hit_num, true);
        } else if (item instanceof CourseProjectNew.CourseSetsBean) {
            CourseProjectNew.CourseSetsBean courseSetsBean = (CourseProjectNew.CourseSetsBean) item;
            holder.setGone(R.id.tv_hit_num, false);
            // The hit count takes priority over the student count when the school enables both;
            // with neither enabled the counter is hidden.
            if (mSchoolService.isShowCourseStudentHitNum()) {
                holder.setText(R.id.tv_hit_num, String.format("%s人浏览", courseSetsBean.getHitNum()));
            } else if (mSchoolService.isShowCourseStudentNum()) {
                holder.setText(R.id.tv_hit_num, String.format("%s人在学", courseSetsBean.getStudentNum()));
            } else {
                holder.setGone(R.id.tv_hit_num, true);
            }
        }
    }

    /**
     * 设置会员免费
     */
    private void setVipFreeView(BaseViewHolder holder, CourseProjectNew.CourseProject item) {
        if (item instanceof CourseProjectNew.ChildrenCateBean) {
            // setVisible(false) makes the badge invisible but keeps its space, unlike the setGone
            // calls used for other views.
            holder.setVisible(R.id.tv_vip_free, false);
        } else if (item instanceof CourseProjectNew.CourseSetsBean) {
            CourseProjectNew.CourseSetsBean courseSetsBean = (CourseProjectNew.CourseSetsBean) item;
            // The badge shows when the VIP level id is above 0: for example 3 shows it and 0 hides
            // it.
            holder.setVisible(R.id.tv_vip_free, courseSetsBean.getCourse().getVipLevelId() > 0);
        }
    }

    /**
     * 价格View
     */
    private void setPriceView(BaseViewHolder holder, CourseProjectNew.CourseProject item) {
        if (item instanceof CourseProjectNew.ChildrenCateBean) {
            holder.setText(R.id.card_price, "");
            holder.setText(R.id.card_unit, "");
        } else if (item instanceof CourseProjectNew.CourseSetsBean) {
            CourseProjectNew.CourseSetsBean courseSetsBean = (CourseProjectNew.CourseSetsBean) item;
            // Equal min and max prices mean a single price. Above 0 it uses the first price
            // format; otherwise it shows the free label. Different prices use the second format.
            // For example, 0 and 0 show free, 50 and 50 use the first format, and 20 and 80 use
            // the second. The unit field is emptied in every case.
            if (courseSetsBean.getMinCoursePrice() == courseSetsBean.getMaxCoursePrice()) {
                if (courseSetsBean.getMinCoursePrice() > 0) {
                    holder.setText(R.id.card_price, courseSetsBean.getCourse().getMinCoursePrice2().getPriceWithUnit1());
                    holder.setText(R.id.card_unit, "");
                } else {
                    holder.setText(R.id.card_price, R.string.price_free);
                    holder.setText(R.id.card_unit, "");
                }
            } else {
                holder.setText(R.id.card_price, courseSetsBean.getCourse().getMinCoursePrice2().getPriceWithUnit2());
                holder.setText(R.id.card_unit, "");
            }
        }
    }

    /**
     * 销量View
     */
    private void setSalesView(BaseViewHolder holder, CourseProjectNew.CourseProject item) {
        TextView tvSales = holder.getView(R.id.tv_sales);
        if (item instanceof CourseProjectNew.ChildrenCateBean) {
            tvSales.setVisibility(View.GONE);
        } else if (item instanceof CourseProjectNew.CourseSetsBean) {
            CourseProjectNew.CourseSetsBean courseSetsBean = (CourseProjectNew.CourseSetsBean) item;
            // The badge appears only for a discount strictly between 0 and 10, so 8 shows it while
            // 0 or 10 hide it.
            if (courseSetsBean.getDiscount() > 0 && courseSetsBean.getDiscount() < 10) {
                tvSales.setVisibility(View.VISIBLE);
            } else {
                tvSales.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the nested course's live-status string to the status badge; sub-category items hide
     * it.
     */
    private void setLiveStatus(BaseViewHolder holder, CourseProjectNew.CourseProject item) {
        if (item instanceof CourseProjectNew.ChildrenCateBean) {
            holder.setGone(R.id.ll_course_live_status, true);
        } else if (item instanceof CourseProjectNew.CourseSetsBean) {
            CourseProjectNew.CourseSetsBean courseSetsBean = (CourseProjectNew.CourseSetsBean) item;

            // "ahead", "end" and "hasReplay" share the finished background with the icon removed
            // and differ only in text. Only "living" uses its own background and shows the icon.
            // Any other value hides the whole badge.
            if (StringUtils.equals(courseSetsBean.getCourse().getLiveStatus(), "ahead")) {
                holder.setVisible(R.id.ll_course_live_status, true);
                holder.setBackgroundResource(R.id.ll_course_live_status, R.drawable.bg_course_status_finished);
                holder.setGone(R.id.lav_course_live_icon, true);
                holder.setText(R.id.tv_live_status, R.string.live_status_ahead);
            } else if (StringUtils.equals(courseSetsBean.getCourse().getLiveStatus(), "living")) {
                holder.setVisible(R.id.ll_course_live_status, true);
                holder.setBackgroundResource(R.id.ll_course_live_status, R.drawable.bg_course_status_living);
                holder.setVisible(R.id.lav_course_live_icon, true);
                holder.setText(R.id.tv_live_status, R.string.live_status_living);
            } else if (StringUtils.equals(courseSetsBean.getCourse().getLiveStatus(), "end")) {
                holder.setVisible(R.id.ll_course_live_status, true);
                holder.setBackgroundResource(R.id.ll_course_live_status, R.drawable.bg_course_status_finished);
                holder.setGone(R.id.lav_course_live_icon, true);
                holder.setText(R.id.tv_live_status, R.string.live_status_end);
            } else if (StringUtils.equals(courseSetsBean.getCourse().getLiveStatus(), "hasReplay")) {
                holder.setVisible(R.id.ll_course_live_status, true);
                holder.setBackgroundResource(R.id.ll_course_live_status, R.drawable.bg_course_status_finished);
                holder.setGone(R.id.lav_course_live_icon, true);
                holder.setText(R.id.tv_live_status, R.string.live_status_replay);
            } else {
                holder.setGone(R.id.ll_course_live_status, true);
            }
        }
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

}

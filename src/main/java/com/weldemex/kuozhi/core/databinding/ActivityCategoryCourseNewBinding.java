/*
 * Wraps the inflated activity_category_course_new layout, exposing its RelativeLayout root and
 * each required child as a typed final field. Both inflate overloads end in bind. bind looks up
 * every child by ID in a fixed order and either builds the instance or throws, naming the first ID
 * it could not find. The toolbar child is wrapped in its own IncludeToolbarViewBinding rather than
 * held as a plain view, so its children are reached through that field.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.widget.GoodsCategoryTab;
import com.weldemex.kuozhi.core.ui.study.widget.NewGoodsCategoryList;
import com.weldemex.kuozhi.core.ui.widget.ESShadowLayout;

/**
 * Instances are built only by bind, after every lookup has succeeded, so no field is ever null.
 */
public final class ActivityCategoryCourseNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESShadowLayout elCategoryTabs;

  @NonNull
  public final GoodsCategoryTab gctCategory;

  @NonNull
  public final GoodsCategoryTab gctSort;

  @NonNull
  public final GoodsCategoryTab gctType;

  @NonNull
  public final NewGoodsCategoryList llCategoryData;

  @NonNull
  public final LinearLayout llCategoryTabs;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RecyclerView rvGoodsItems;

  /**
   * A nested binding for the included toolbar layout, not a View; call its getRoot to reach the
   * view itself.
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final TextView tvSortHot;

  @NonNull
  public final TextView tvSortNew;

  @NonNull
  public final TextView tvSortRecommend;

  @NonNull
  public final TextView tvTypeAll;

  @NonNull
  public final TextView tvTypeCourse;

  @NonNull
  public final TextView tvTypeLive;

  private ActivityCategoryCourseNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ESShadowLayout elCategoryTabs, @NonNull GoodsCategoryTab gctCategory,
      @NonNull GoodsCategoryTab gctSort, @NonNull GoodsCategoryTab gctType,
      @NonNull NewGoodsCategoryList llCategoryData, @NonNull LinearLayout llCategoryTabs,
      @NonNull LinearLayout llSort, @NonNull LinearLayout llType, @NonNull RecyclerView rvGoodsItems,
      @NonNull IncludeToolbarViewBinding toolbar, @NonNull TextView tvSortHot,
      @NonNull TextView tvSortNew, @NonNull TextView tvSortRecommend, @NonNull TextView tvTypeAll,
      @NonNull TextView tvTypeCourse, @NonNull TextView tvTypeLive) {
    this.rootView = rootView;
    this.elCategoryTabs = elCategoryTabs;
    this.gctCategory = gctCategory;
    this.gctSort = gctSort;
    this.gctType = gctType;
    this.llCategoryData = llCategoryData;
    this.llCategoryTabs = llCategoryTabs;
    this.llSort = llSort;
    this.llType = llType;
    this.rvGoodsItems = rvGoodsItems;
    this.toolbar = toolbar;
    this.tvSortHot = tvSortHot;
    this.tvSortNew = tvSortNew;
    this.tvSortRecommend = tvSortRecommend;
    this.tvTypeAll = tvTypeAll;
    this.tvTypeCourse = tvTypeCourse;
    this.tvTypeLive = tvTypeLive;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryCourseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters on the XML root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryCourseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that match it; attaching is
    // always left false here and done in the next step, so the returned root is the inflated view
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_category_course_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryCourseNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
    // view that was missing. The lookup order therefore decides which ID is reported when several
    // are absent. For example, with both gct_sort and tv_sort_hot missing, the message names
    // gct_sort.
    missingId: {
      id = R.id.el_category_tabs;
      ESShadowLayout elCategoryTabs = rootView.findViewById(id);
      if (elCategoryTabs == null) {
        break missingId;
      }

      id = R.id.gct_category;
      GoodsCategoryTab gctCategory = rootView.findViewById(id);
      if (gctCategory == null) {
        break missingId;
      }

      id = R.id.gct_sort;
      GoodsCategoryTab gctSort = rootView.findViewById(id);
      if (gctSort == null) {
        break missingId;
      }

      id = R.id.gct_type;
      GoodsCategoryTab gctType = rootView.findViewById(id);
      if (gctType == null) {
        break missingId;
      }

      id = R.id.ll_category_data;
      NewGoodsCategoryList llCategoryData = rootView.findViewById(id);
      if (llCategoryData == null) {
        break missingId;
      }

      id = R.id.ll_category_tabs;
      LinearLayout llCategoryTabs = rootView.findViewById(id);
      if (llCategoryTabs == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.rv_goods_items;
      RecyclerView rvGoodsItems = rootView.findViewById(id);
      if (rvGoodsItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens as soon as the toolbar view is found, before the text views after it are
      // checked.
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      id = R.id.tv_sort_hot;
      TextView tvSortHot = rootView.findViewById(id);
      if (tvSortHot == null) {
        break missingId;
      }

      id = R.id.tv_sort_new;
      TextView tvSortNew = rootView.findViewById(id);
      if (tvSortNew == null) {
        break missingId;
      }

      id = R.id.tv_sort_recommend;
      TextView tvSortRecommend = rootView.findViewById(id);
      if (tvSortRecommend == null) {
        break missingId;
      }

      id = R.id.tv_type_all;
      TextView tvTypeAll = rootView.findViewById(id);
      if (tvTypeAll == null) {
        break missingId;
      }

      id = R.id.tv_type_course;
      TextView tvTypeCourse = rootView.findViewById(id);
      if (tvTypeCourse == null) {
        break missingId;
      }

      id = R.id.tv_type_live;
      TextView tvTypeLive = rootView.findViewById(id);
      if (tvTypeLive == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException rather than with a missing-view error.
      return new ActivityCategoryCourseNewBinding((RelativeLayout) rootView, elCategoryTabs,
          gctCategory, gctSort, gctType, llCategoryData, llCategoryTabs, llSort, llType,
          rvGoodsItems, binding_toolbar, tvSortHot, tvSortNew, tvSortRecommend, tvTypeAll,
          tvTypeCourse, tvTypeLive);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though the cause is a layout that lacks the view, so
    // callers see this exception type for any mismatch between layout and binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

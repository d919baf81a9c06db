/*
 * Wraps the layout_category_list_new layout, whose root LinearLayout doubles as the llCategoryData
 * view, plus one required RecyclerView. Both inflate overloads end in bind, which checks that
 * child and throws, naming it, if it is absent.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class LayoutCategoryListNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * view.
   */
  @NonNull
  public final LinearLayout llCategoryData;

  @NonNull
  public final RecyclerView rvCategory1;

  private LayoutCategoryListNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCategoryData, @NonNull RecyclerView rvCategory1) {
    this.rootView = rootView;
    this.llCategoryData = llCategoryData;
    this.rvCategory1 = rvCategory1;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_category_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryListNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The root view carries this ID itself, so it is cast rather than searched for and can never
      // be reported missing.
      LinearLayout llCategoryData = (LinearLayout) rootView;

      // The only lookup; when rv_category1 is absent, id still holds its ID at the break, and the
      // message names it.
      id = R.id.rv_category1;
      RecyclerView rvCategory1 = rootView.findViewById(id);
      if (rvCategory1 == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as llCategoryData.
      return new LayoutCategoryListNewBinding((LinearLayout) rootView, llCategoryData, rvCategory1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

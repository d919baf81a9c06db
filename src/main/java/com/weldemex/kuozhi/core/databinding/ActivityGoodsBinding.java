/*
 * Wraps the activity_goods layout: its LinearLayout root, the included toolbar (as its own
 * binding), the goods title and the list of detail sections.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ActivityGoodsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the passed view to this LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final TextView tvGoodsTitle;

  private ActivityGoodsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDetails,
      @NonNull IncludeToolbarViewBinding toolbar, @NonNull TextView tvGoodsTitle) {
    this.rootView = rootView;
    this.rvDetails = rvDetails;
    this.toolbar = toolbar;
    this.tvGoodsTitle = tvGoodsTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams until someone adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout attributes resolve, but attaches by hand below;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, and findViewById also matches the root view itself.
      id = R.id.rv_details;
      RecyclerView rvDetails = rootView.findViewById(id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own binding is built here, before tv_goods_title is checked, so a broken
      // toolbar is reported even when the title is missing too.
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = rootView.findViewById(id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityGoodsBinding((LinearLayout) rootView, rvDetails, binding_toolbar,
          tvGoodsTitle);
    }
    // getResourceName gives the full package, type and entry name, so the message pinpoints which
    // required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the include_toolbar_view layout: its RelativeLayout root with the back label, the title and
 * the divider line. Both inflate overloads end in bind, which throws, naming the first missing ID.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class IncludeToolbarViewBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the view it is given, so every toolbar include must
   * keep a RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvToolbarBack;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The divider is a plain View, so any view type with this ID passes the lookup.
   */
  @NonNull
  public final View vToolbarDivider;

  /**
   * The constructor is private, so instances come only from bind, after all three lookups have
   * succeeded.
   */
  private IncludeToolbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvToolbarBack, @NonNull TextView tvToolbarTitle,
      @NonNull View vToolbarDivider) {
    this.rootView = rootView;
    this.tvToolbarBack = tvToolbarBack;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vToolbarDivider = vToolbarDivider;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams until someone adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout attributes resolve, but attaches by hand below;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.include_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The other bindings call this on the view they found under R.id.toolbar, so these lookups
      // search only inside that view.
      id = R.id.tv_toolbar_back;
      TextView tvToolbarBack = rootView.findViewById(id);
      if (tvToolbarBack == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar_divider;
      View vToolbarDivider = rootView.findViewById(id);
      if (vToolbarDivider == null) {
        break missingId;
      }

      // The cast comes last, after all three children were found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new IncludeToolbarViewBinding((RelativeLayout) rootView, tvToolbarBack, tvToolbarTitle,
          vToolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

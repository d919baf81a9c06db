/*
 * Wraps the activity_moblogin layout, holding only its RelativeLayout root with no child fields;
 * both inflate overloads end in bind.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ActivityMobloginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityMobloginBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_moblogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobloginBinding bind(@NonNull View rootView) {
    // The explicit check runs despite the annotation, so a null from a Java caller fails with a
    // named message instead of failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the only remaining failure is a ClassCastException if the root
    // is not a RelativeLayout.
    return new ActivityMobloginBinding((RelativeLayout) rootView);
  }
}

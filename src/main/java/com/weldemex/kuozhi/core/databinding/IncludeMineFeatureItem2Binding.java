/*
 * Wraps the rows of include_mine_feature_item2. The root is typed View because bind takes whatever
 * view holds the rows (MineFragment passes its whole layout) and looks each row up inside it.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class IncludeMineFeatureItem2Binding implements ViewBinding {
  /**
   * Holds exactly the view that bind received. After binding on an enclosing layout, getRoot
   * returns that layout, not the include's root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llSettingAndHelp;

  /**
   * rlPhone is a RelativeLayout while llSettingAndHelp is a LinearLayout; a type mismatch with the
   * layout throws ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout rlPhone;

  private IncludeMineFeatureItem2Binding(@NonNull View rootView,
      @NonNull LinearLayout llSettingAndHelp, @NonNull RelativeLayout rlPhone) {
    this.rootView = rootView;
    this.llSettingAndHelp = llSettingAndHelp;
    this.rlPhone = rlPhone;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineFeatureItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMineFeatureItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout attributes resolve, but attaches by hand below;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.include_mine_feature_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMineFeatureItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Of the two rows, ll_setting_and_help is checked first, so it is the one named when both
      // are missing.
      id = R.id.ll_setting_and_help;
      LinearLayout llSettingAndHelp = rootView.findViewById(id);
      if (llSettingAndHelp == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      // There is no cast, so any view type that holds both rows is accepted.
      return new IncludeMineFeatureItem2Binding(rootView, llSettingAndHelp, rlPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_bind_phone layout: its LinearLayout root, the included toolbar (as its own
 * binding), the mobile number field and the bind button.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etMobile;

  /**
   * Built by IncludeToolbarViewBinding.bind on the view with ID toolbar, so that view must itself
   * hold the toolbar's three child views.
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull EditText etMobile, @NonNull IncludeToolbarViewBinding toolbar) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etMobile = etMobile;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams until someone adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout attributes resolve, but attaches by hand below;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // A toolbar lacking one of its own children throws from this nested bind, which names that
      // child's ID instead.
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnBind, etMobile,
          binding_toolbar);
    }
    // getResourceName gives the full package, type and entry name, so the message pinpoints which
    // required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

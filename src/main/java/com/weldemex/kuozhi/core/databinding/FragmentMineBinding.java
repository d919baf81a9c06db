/*
 * Wraps the fragment_mine layout: its ScrollView root with the user header and the VIP card views.
 * The two feature includes carry no ID; their own bindings bind this root and find their rows
 * in it.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the passed view to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each of the nine public view fields is required, so bind throws rather than leave any of them
   * null.
   */
  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUserProfileEdit;

  @NonNull
  public final RelativeLayout rlUsername;

  @NonNull
  public final RelativeLayout rlVipInfoPanel;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipAction;

  @NonNull
  public final TextView tvVipDeadline;

  @NonNull
  public final TextView tvVipInfo;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView ivUserAvatar,
      @NonNull ImageView ivUserProfileEdit, @NonNull RelativeLayout rlUsername,
      @NonNull RelativeLayout rlVipInfoPanel, @NonNull TextView tvSignature,
      @NonNull TextView tvUsername, @NonNull TextView tvVipAction, @NonNull TextView tvVipDeadline,
      @NonNull TextView tvVipInfo) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserProfileEdit = ivUserProfileEdit;
    this.rlUsername = rlUsername;
    this.rlVipInfoPanel = rlVipInfoPanel;
    this.tvSignature = tvSignature;
    this.tvUsername = tvUsername;
    this.tvVipAction = tvVipAction;
    this.tvVipDeadline = tvVipDeadline;
    this.tvVipInfo = tvVipInfo;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams until someone adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout attributes resolve, but attaches by hand below;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflating a layout that lacks one of the nine IDs throws
    // the same error.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order, and the first null breaks out, so later IDs are never
      // examined.
      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_edit;
      ImageView ivUserProfileEdit = rootView.findViewById(id);
      if (ivUserProfileEdit == null) {
        break missingId;
      }

      id = R.id.rl_username;
      // findViewById is generic, so if the view with this ID is not a RelativeLayout, this
      // assignment throws ClassCastException rather than the missing-ID error.
      RelativeLayout rlUsername = rootView.findViewById(id);
      if (rlUsername == null) {
        break missingId;
      }

      // Nothing from the feature includes is looked up here, so this bind succeeds even if those
      // rows are missing.
      id = R.id.rl_vip_info_panel;
      RelativeLayout rlVipInfoPanel = rootView.findViewById(id);
      if (rlVipInfoPanel == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_action;
      TextView tvVipAction = rootView.findViewById(id);
      if (tvVipAction == null) {
        break missingId;
      }

      id = R.id.tv_vip_deadline;
      TextView tvVipDeadline = rootView.findViewById(id);
      if (tvVipDeadline == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = rootView.findViewById(id);
      if (tvVipInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new FragmentMineBinding((ScrollView) rootView, ivUserAvatar, ivUserProfileEdit,
          rlUsername, rlVipInfoPanel, tvSignature, tvUsername, tvVipAction, tvVipDeadline,
          tvVipInfo);
    }
    // getResourceName gives the full package, type and entry name, so the message pinpoints which
    // required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

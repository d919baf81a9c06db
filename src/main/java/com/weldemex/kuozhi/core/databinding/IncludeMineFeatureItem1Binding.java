/*
 * Wraps the rows of include_mine_feature_item1. The root is typed View because bind takes whatever
 * view holds the rows (MineFragment passes its whole layout) and looks each row up inside it.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class IncludeMineFeatureItem1Binding implements ViewBinding {
  /**
   * Holds exactly the view that bind received. After binding on an enclosing layout, getRoot
   * returns that layout, not the include's root.
   */
  @NonNull
  private final View rootView;

  /**
   * Each row field is a LinearLayout, and findViewById's generic result is assigned to it, so a
   * row of another type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llExchangeCardVoucher;

  @NonNull
  public final LinearLayout llMineCache;

  @NonNull
  public final LinearLayout llMineCollection;

  @NonNull
  public final LinearLayout llMineOrder;

  @NonNull
  public final LinearLayout llMyCertificate;

  /**
   * The constructor is private, so instances come only from bind, after all five lookups have
   * succeeded.
   */
  private IncludeMineFeatureItem1Binding(@NonNull View rootView,
      @NonNull LinearLayout llExchangeCardVoucher, @NonNull LinearLayout llMineCache,
      @NonNull LinearLayout llMineCollection, @NonNull LinearLayout llMineOrder,
      @NonNull LinearLayout llMyCertificate) {
    this.rootView = rootView;
    this.llExchangeCardVoucher = llExchangeCardVoucher;
    this.llMineCache = llMineCache;
    this.llMineCollection = llMineCollection;
    this.llMineOrder = llMineOrder;
    this.llMyCertificate = llMyCertificate;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineFeatureItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams until someone adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMineFeatureItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout attributes resolve, but attaches by hand below;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.include_mine_feature_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMineFeatureItem1Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Rows are checked in field order, from ll_exchange_card_voucher to ll_my_certificate, and
    // only the first missing one is reported.
    missingId: {
      id = R.id.ll_exchange_card_voucher;
      LinearLayout llExchangeCardVoucher = rootView.findViewById(id);
      if (llExchangeCardVoucher == null) {
        break missingId;
      }

      id = R.id.ll_mine_cache;
      LinearLayout llMineCache = rootView.findViewById(id);
      if (llMineCache == null) {
        break missingId;
      }

      id = R.id.ll_mine_collection;
      LinearLayout llMineCollection = rootView.findViewById(id);
      if (llMineCollection == null) {
        break missingId;
      }

      id = R.id.ll_mine_order;
      LinearLayout llMineOrder = rootView.findViewById(id);
      if (llMineOrder == null) {
        break missingId;
      }

      id = R.id.ll_my_certificate;
      LinearLayout llMyCertificate = rootView.findViewById(id);
      if (llMyCertificate == null) {
        break missingId;
      }

      // There is no cast here, unlike the toolbar binding, so any view type that holds the five
      // rows is accepted.
      return new IncludeMineFeatureItem1Binding(rootView, llExchangeCardVoucher, llMineCache,
          llMineCollection, llMineOrder, llMyCertificate);
    }
    // getResourceName gives the full package, type and entry name, so the message pinpoints which
    // required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

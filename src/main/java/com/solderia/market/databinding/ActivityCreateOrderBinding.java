/*
 * Exposes forty-three views of the activity_create_order layout as public final fields, so screen
 * code can reach them without lookups. These are ten ImageViews, fifteen LinearLayouts, fifteen
 * TextViews, one RelativeLayout and two plain Views. The abstract class only stores what its
 * protected constructor receives; a subclass finds the views and passes them in. The static
 * inflate overloads build the tree from R.layout.activity_create_order and the bind overloads wrap
 * an existing tree. The short forms fill in DataBindingUtil.getDefaultComponent().
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;

public abstract class ActivityCreateOrderBinding extends ViewDataBinding {
  /**
   * The subclass passes bindings[3] here because the id iv_back maps to slot 3 there, even though
   * this is the first view argument; the field order here and the slot numbers there are
   * independent.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckBouns;

  @NonNull
  public final ImageView ivKd;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ImageView ivZfb;

  @NonNull
  public final ImageView ivZt;

  @NonNull
  public final LinearLayout llAddrInfo;

  @NonNull
  public final LinearLayout llCouponSelect;

  @NonNull
  public final LinearLayout llJifen;

  @NonNull
  public final LinearLayout llKd;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final LinearLayout llProductMore;

  @NonNull
  public final LinearLayout llSelectAddr;

  @NonNull
  public final LinearLayout llShowBonus;

  @NonNull
  public final LinearLayout llShowCoupon;

  @NonNull
  public final LinearLayout llShowDeuct;

  @NonNull
  public final LinearLayout llShowTransfer;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final LinearLayout llZt;

  /**
   * Fields and constructor parameters run in alphabetical name order, which puts prduct2 ahead of
   * product1; the subclass passes bindings[16] into this position.
   */
  @NonNull
  public final ImageView prduct2;

  @NonNull
  public final ImageView product1;

  @NonNull
  public final ImageView product3;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvBonousShow;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvJifen;

  @NonNull
  public final TextView tvMemberDeduct;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvProductTotal;

  @NonNull
  public final TextView tvQiandao;

  @NonNull
  public final TextView tvRealmoney;

  @NonNull
  public final TextView tvRecvAddr;

  @NonNull
  public final TextView tvSelectAddr;

  @NonNull
  public final TextView tvSettleMoney;

  @NonNull
  public final TextView tvShowTransfer;

  @NonNull
  public final TextView tvSubmitOrder;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Every argument is stored unchanged. _localFieldCount tells ViewDataBinding how many observable
   * fields to track, and the subclass passes 0. Adding or removing a view means changing this
   * parameter list, the field list and the subclass's positional call together. If the order goes
   * out of step, a view of the same type would land silently in the wrong field, and one of
   * another type would fail its cast.
   */
  protected ActivityCreateOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCheckBouns, ImageView ivKd, ImageView ivWallet, ImageView ivWx,
      ImageView ivZfb, ImageView ivZt, LinearLayout llAddrInfo, LinearLayout llCouponSelect,
      LinearLayout llJifen, LinearLayout llKd, LinearLayout llProduct, LinearLayout llProductMore,
      LinearLayout llSelectAddr, LinearLayout llShowBonus, LinearLayout llShowCoupon,
      LinearLayout llShowDeuct, LinearLayout llShowTransfer, LinearLayout llWallet,
      LinearLayout llWx, LinearLayout llZfb, LinearLayout llZt, ImageView prduct2,
      ImageView product1, ImageView product3, RelativeLayout rlTop, TextView tvAsset,
      TextView tvBonousShow, TextView tvCouponContent, TextView tvCouponCount, TextView tvJifen,
      TextView tvMemberDeduct, TextView tvPerson, TextView tvProductTotal, TextView tvQiandao,
      TextView tvRealmoney, TextView tvRecvAddr, TextView tvSelectAddr, TextView tvSettleMoney,
      TextView tvShowTransfer, TextView tvSubmitOrder, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCheckBouns = ivCheckBouns;
    this.ivKd = ivKd;
    this.ivWallet = ivWallet;
    this.ivWx = ivWx;
    this.ivZfb = ivZfb;
    this.ivZt = ivZt;
    this.llAddrInfo = llAddrInfo;
    this.llCouponSelect = llCouponSelect;
    this.llJifen = llJifen;
    this.llKd = llKd;
    this.llProduct = llProduct;
    this.llProductMore = llProductMore;
    this.llSelectAddr = llSelectAddr;
    this.llShowBonus = llShowBonus;
    this.llShowCoupon = llShowCoupon;
    this.llShowDeuct = llShowDeuct;
    this.llShowTransfer = llShowTransfer;
    this.llWallet = llWallet;
    this.llWx = llWx;
    this.llZfb = llZfb;
    this.llZt = llZt;
    this.prduct2 = prduct2;
    this.product1 = product1;
    this.product3 = product3;
    this.rlTop = rlTop;
    this.tvAsset = tvAsset;
    this.tvBonousShow = tvBonousShow;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponCount = tvCouponCount;
    this.tvJifen = tvJifen;
    this.tvMemberDeduct = tvMemberDeduct;
    this.tvPerson = tvPerson;
    this.tvProductTotal = tvProductTotal;
    this.tvQiandao = tvQiandao;
    this.tvRealmoney = tvRealmoney;
    this.tvRecvAddr = tvRecvAddr;
    this.tvSelectAddr = tvSelectAddr;
    this.tvSettleMoney = tvSettleMoney;
    this.tvShowTransfer = tvShowTransfer;
    this.tvSubmitOrder = tvSubmitOrder;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is whatever DataBindingUtil.setDefaultComponent
    // last installed, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the inflated tree is added to root; a null root leaves it
    // unattached whatever the flag says.
    return (ActivityCreateOrderBinding)DataBindingUtil.inflate(inflater, R.layout.activity_create_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned tree has no parent and is not attached
    // anywhere.
    return (ActivityCreateOrderBinding)DataBindingUtil.inflate(inflater, R.layout.activity_create_order, null, false, component);
  }

  public static ActivityCreateOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCreateOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up or creates the binding for an existing view, using the same layout id as inflate;
    // the cast holds only if that binding is of this type.
    return (ActivityCreateOrderBinding)bind(component, view, R.layout.activity_create_order);
  }
}

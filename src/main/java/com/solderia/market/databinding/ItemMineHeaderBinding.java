/*
 * Gives typed, non-null access to the views of the item_mine_header layout, so callers need no
 * repeated findViewById lookups. All six static inflate and bind factories pass
 * R.layout.item_mine_header to DataBindingUtil, which builds the binding class registered for that
 * layout and returns it cast to this type. The subclass constructor fills every field from an
 * array of views found in the tree. Fields are final and set once, so each view reference stays
 * fixed for the life of a binding instance, and the class declares no layout variables.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.market.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract, so instances come only through the factories below or a subclass; each factory's cast
 * depends on the class DataBindingUtil registers for this layout.
 */
public abstract class ItemMineHeaderBinding extends ViewDataBinding {
  /**
   * Declared as the makeramen RoundedImageView type, so callers can use its rounding API without
   * casting.
   */
  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final ImageView ivMemberType;

  @NonNull
  public final LinearLayout llAgent;

  @NonNull
  public final LinearLayout llAllOrder;

  @NonNull
  public final LinearLayout llCantake;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llDaifukuan;

  @NonNull
  public final LinearLayout llDaili;

  @NonNull
  public final LinearLayout llDaipingjia;

  @NonNull
  public final LinearLayout llDaishouhuo;

  @NonNull
  public final LinearLayout llDaituikuan;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llMemberPro;

  @NonNull
  public final LinearLayout llMyMsg;

  @NonNull
  public final LinearLayout llRecvAddr;

  @NonNull
  public final LinearLayout llShouqian;

  @NonNull
  public final LinearLayout llTakenMoney;

  @NonNull
  public final LinearLayout llWalletMoney;

  @NonNull
  public final LinearLayout llYaoqin;

  /**
   * The only RecyclerView in this header; nothing here gives it an adapter or layout manager, so
   * the owning screen must set both.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Bound from R.id.set and typed as LinearLayout, like the ll-prefixed containers, even though
   * its name lacks that prefix.
   */
  @NonNull
  public final LinearLayout set;

  @NonNull
  public final TextView tvCantake;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvJifen;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQiandao;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTakeMoney;

  @NonNull
  public final TextView tvTakenMoney;

  @NonNull
  public final TextView tvYaoqin;

  /**
   * _localFieldCount goes to the base class to size its slots for observable listeners;
   * ItemMineHeaderBindingImpl passes 0. The views arrive in alphabetical field order, not layout
   * order, so each argument must be matched to its parameter by name.
   */
  protected ItemMineHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivHeader, ImageView ivMemberType, LinearLayout llAgent,
      LinearLayout llAllOrder, LinearLayout llCantake, LinearLayout llCoupon,
      LinearLayout llDaifukuan, LinearLayout llDaili, LinearLayout llDaipingjia,
      LinearLayout llDaishouhuo, LinearLayout llDaituikuan, LinearLayout llFeedback,
      LinearLayout llMember, LinearLayout llMemberPro, LinearLayout llMyMsg,
      LinearLayout llRecvAddr, LinearLayout llShouqian, LinearLayout llTakenMoney,
      LinearLayout llWalletMoney, LinearLayout llYaoqin, RecyclerView rv, LinearLayout set,
      TextView tvCantake, TextView tvCouponCount, TextView tvJifen, TextView tvMemberName,
      TextView tvNickname, TextView tvPhone, TextView tvQiandao, TextView tvRole,
      TextView tvTakeMoney, TextView tvTakenMoney, TextView tvYaoqin) {
    // The base constructor must run before the fields are stored, because it records the root view
    // and binding component that the rest of the binding relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.ivMemberType = ivMemberType;
    this.llAgent = llAgent;
    this.llAllOrder = llAllOrder;
    this.llCantake = llCantake;
    this.llCoupon = llCoupon;
    this.llDaifukuan = llDaifukuan;
    this.llDaili = llDaili;
    this.llDaipingjia = llDaipingjia;
    this.llDaishouhuo = llDaishouhuo;
    this.llDaituikuan = llDaituikuan;
    this.llFeedback = llFeedback;
    this.llMember = llMember;
    this.llMemberPro = llMemberPro;
    this.llMyMsg = llMyMsg;
    this.llRecvAddr = llRecvAddr;
    this.llShouqian = llShouqian;
    this.llTakenMoney = llTakenMoney;
    this.llWalletMoney = llWalletMoney;
    this.llYaoqin = llYaoqin;
    this.rv = rv;
    this.set = set;
    this.tvCantake = tvCantake;
    this.tvCouponCount = tvCouponCount;
    this.tvJifen = tvJifen;
    this.tvMemberName = tvMemberName;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvQiandao = tvQiandao;
    this.tvRole = tvRole;
    this.tvTakeMoney = tvTakeMoney;
    this.tvTakenMoney = tvTakenMoney;
    this.tvYaoqin = tvYaoqin;
  }

  /**
   * Uses DataBindingUtil's process-wide default component, which is null unless the app has
   * installed one.
   */
  @NonNull
  public static ItemMineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params and the caller must add the returned root view itself.
    return (ItemMineHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.item_mine_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned tree has no layout params from a parent
    // until someone adds it to a container.
    return (ItemMineHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.item_mine_header, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, so it does not inflate again. The view is expected to
   * be the root inflated from item_mine_header.
   */
  public static ItemMineHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMineHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Delegates to the protected ViewDataBinding.bind. If the view's tag already holds a binding,
    // that binding is returned instead of a new one being built.
    return (ItemMineHeaderBinding)bind(component, view, R.layout.item_mine_header);
  }
}

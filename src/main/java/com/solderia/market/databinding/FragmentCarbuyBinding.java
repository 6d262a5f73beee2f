/*
 * Gives typed, final access to the fourteen id-bearing views of the fragment_carbuy layout. These
 * are two image views, two plain views, four linear layouts, four text views, a relative layout
 * and a refresh layout. Callers get an instance either by inflating the layout through the static
 * inflate overloads or by wrapping an already inflated tree with bind. Overloads without a
 * component delegate to those that take one, supplying DataBindingUtil's default component.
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
import com.lanrifen.base.widget.refresh.EasyRefreshLayout;

public abstract class FragmentCarbuyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBuyCheck;

  @NonNull
  public final ImageView ivEditCheck;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llBuyCheck;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEditCheck;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final EasyRefreshLayout refreshlayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBuyOk;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditDel;

  @NonNull
  public final TextView tvPriceTotal;

  /**
   * Views are passed by position, and several neighbours share a type (four LinearLayouts, four
   * TextViews, two Views). A swap in the calling constructor would still compile but would wire
   * the wrong view to a field, so keep this order and the caller's casts aligned.
   */
  protected FragmentCarbuyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBuyCheck, ImageView ivEditCheck, View line1, View line2,
      LinearLayout llBuyCheck, LinearLayout llEdit, LinearLayout llEditCheck, LinearLayout llOrder,
      EasyRefreshLayout refreshlayout, RelativeLayout rlTop, TextView tvBuyOk, TextView tvEdit,
      TextView tvEditDel, TextView tvPriceTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBuyCheck = ivBuyCheck;
    this.ivEditCheck = ivEditCheck;
    this.line1 = line1;
    this.line2 = line2;
    this.llBuyCheck = llBuyCheck;
    this.llEdit = llEdit;
    this.llEditCheck = llEditCheck;
    this.llOrder = llOrder;
    this.refreshlayout = refreshlayout;
    this.rlTop = rlTop;
    this.tvBuyOk = tvBuyOk;
    this.tvEdit = tvEdit;
    this.tvEditDel = tvEditDel;
    this.tvPriceTotal = tvPriceTotal;
  }

  @NonNull
  public static FragmentCarbuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCarbuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast narrows the library's generic return type to this class. With attachToRoot true and
    // a non-null root, the inflated view is also added to that root.
    return (FragmentCarbuyBinding)DataBindingUtil.<FragmentCarbuyBinding>inflate(inflater, R.layout.fragment_carbuy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarbuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCarbuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false gives a detached root whose layout params are not resolved until it
    // is attached.
    return (FragmentCarbuyBinding)DataBindingUtil.<FragmentCarbuyBinding>inflate(inflater, R.layout.fragment_carbuy, null, false, component);
  }

  public static FragmentCarbuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCarbuyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The given view is expected to be the root of a tree inflated from fragment_carbuy, since the
    // layout id decides which binding the library builds.
    return (FragmentCarbuyBinding)bind(component, view, R.layout.fragment_carbuy);
  }
}

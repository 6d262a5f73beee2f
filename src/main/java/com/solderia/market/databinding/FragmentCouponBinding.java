/*
 * Wraps the fragment_coupon layout, whose single id-bearing view is a refresh layout held in
 * refreshlayout. The static inflate overloads create the tree from the layout, and the bind
 * overloads attach to an existing tree. All of them route through DataBindingUtil, and the forms
 * without a component use its default component.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;
import com.lanrifen.base.widget.refresh.EasyRefreshLayout;

public abstract class FragmentCouponBinding extends ViewDataBinding {
  @NonNull
  public final EasyRefreshLayout refreshlayout;

  /**
   * Stores the refresh layout located by the implementing class. The field is final, so it points
   * at that same view for the binding's whole life.
   */
  protected FragmentCouponBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EasyRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshlayout = refreshlayout;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast narrows the library's generic result to this class. A non-null root with
    // attachToRoot true also adds the new view to that root.
    return (FragmentCouponBinding)DataBindingUtil.<FragmentCouponBinding>inflate(inflater, R.layout.fragment_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentCouponBinding)DataBindingUtil.<FragmentCouponBinding>inflate(inflater, R.layout.fragment_coupon, null, false, component);
  }

  public static FragmentCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCouponBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view should be the root of a tree inflated from fragment_coupon, because the layout id
    // tells the library which binding to create for it.
    return (FragmentCouponBinding)bind(component, view, R.layout.fragment_coupon);
  }
}

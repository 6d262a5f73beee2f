/*
 * Gives typed access to three views of the activity_my_coupon layout: a back ImageView, a
 * SlidingTabLayout and a ViewPager. The inflate overloads build a new view tree through
 * DataBindingUtil, and the bind overloads attach to a tree that already exists. Both routes
 * resolve the layout id to ActivityMyCouponBindingImpl, whose constructor passes the found views
 * into the protected constructor here, and overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solderia.market.R;
import com.lanrifen.base.widget.tablayout.SlidingTabLayout;

public abstract class ActivityMyCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SlidingTabLayout tabs;

  @NonNull
  public final ViewPager viewpagerMain;

  /**
   * Only a subclass calls this; _localFieldCount is how many observable fields the subclass
   * watches, and ActivityMyCouponBindingImpl passes 0, so the base class tracks none.
   */
  protected ActivityMyCouponBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, SlidingTabLayout tabs, ViewPager viewpagerMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tabs = tabs;
    this.viewpagerMain = viewpagerMain;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with root set and attachToRoot false,
   * root only supplies layout parameters for the tree's top view.
   */
  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMyCouponBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false means the returned tree has no parent and no parent-derived layout
   * parameters, so the caller must attach it.
   */
  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityMyCouponBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_coupon, null, false, component);
  }

  public static ActivityMyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the lookup is keyed on R.layout.activity_my_coupon, the same id the
   * inflate overloads use.
   */
  public static ActivityMyCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityMyCouponBinding)bind(component, view, R.layout.activity_my_coupon);
  }
}

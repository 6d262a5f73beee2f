/*
 * Exposes the back ImageView and the EasyRefreshLayout of the activity_recharge_list layout as
 * final fields, with static factories to inflate or attach a binding for that layout. The four
 * inflate overloads and the two bind overloads each collapse into one DataBindingUtil.inflate or
 * ViewDataBinding.bind call. When no component is given, they substitute
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the fields through the
 * protected constructor.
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

import com.solderia.market.R;
import com.lanrifen.base.widget.refresh.EasyRefreshLayout;

public abstract class ActivityRechargeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EasyRefreshLayout refreshlayout;

  protected ActivityRechargeListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, EasyRefreshLayout refreshlayout) {
    // ActivityRechargeListBindingImpl supplies 0 for _localFieldCount, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshlayout = refreshlayout;
  }

  @NonNull
  public static ActivityRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root with attachToRoot true receives the new view as a child; with false, root
    // only supplies layout parameters.
    return (ActivityRechargeListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityRechargeListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_list, null, false, component);
  }

  public static ActivityRechargeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRechargeListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an activity_recharge_list inflation for the cast to this type to
    // hold.
    return (ActivityRechargeListBinding)bind(component, view, R.layout.activity_recharge_list);
  }
}

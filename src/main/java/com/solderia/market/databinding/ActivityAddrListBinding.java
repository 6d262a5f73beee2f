/*
 * Declares the address-list screen's binding type: three public view fields set once by the
 * constructor, plus static factories. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_addr_list and casts the result. Each bind overload wraps an existing view of
 * that layout. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;
import com.lanrifen.base.widget.refresh.EasyRefreshLayout;

public abstract class ActivityAddrListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EasyRefreshLayout refreshlayout;

  @NonNull
  public final TextView tvAddAddr;

  /**
   * Only subclasses construct this; they pass the views already found in the layout, so the final
   * fields never change afterwards.
   */
  protected ActivityAddrListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, EasyRefreshLayout refreshlayout, TextView tvAddAddr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshlayout = refreshlayout;
    this.tvAddAddr = tvAddAddr;
  }

  @NonNull
  public static ActivityAddrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityAddrListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_addr_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddrListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attaching, the caller adds the returned root to a container
    // itself.
    return (ActivityAddrListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_addr_list, null, false, component);
  }

  public static ActivityAddrListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_addr_list layout, since the result is cast to this
   * type.
   */
  public static ActivityAddrListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityAddrListBinding)bind(component, view, R.layout.activity_addr_list);
  }
}

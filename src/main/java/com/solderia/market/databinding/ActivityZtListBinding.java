/*
 * Exposes the eight views of the activity_zt_list layout that carry ids as final public fields,
 * among them a Baidu map view, a refresh layout, two text views and a top relative layout. The
 * inflate overloads build a new view tree from that layout, and the bind overloads attach to a
 * tree that was already inflated. Both paths go through DataBindingUtil, and the overloads without
 * a component fall back to its default component.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.solderia.market.R;
import com.lanrifen.base.widget.refresh.EasyRefreshLayout;

public abstract class ActivityZtListBinding extends ViewDataBinding {
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EasyRefreshLayout refreshlayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddAddr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Views are passed by position, so this parameter order must match the casts in the implementing
   * class's constructor. Adding a view to the layout means changing this signature and that call
   * together.
   */
  protected ActivityZtListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MapView bmapView, ImageView ivBack, EasyRefreshLayout refreshlayout,
      RelativeLayout rlTop, TextView tvAddAddr, TextView tvTitle, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmapView = bmapView;
    this.ivBack = ivBack;
    this.refreshlayout = refreshlayout;
    this.rlTop = rlTop;
    this.tvAddAddr = tvAddAddr;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static ActivityZtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The library returns its generic binding type, and the cast narrows it to this class. When
    // attachToRoot is true and root is non-null, the new view is added to that root.
    return (ActivityZtListBinding)DataBindingUtil.<ActivityZtListBinding>inflate(inflater, R.layout.activity_zt_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityZtListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityZtListBinding)DataBindingUtil.<ActivityZtListBinding>inflate(inflater, R.layout.activity_zt_list, null, false, component);
  }

  public static ActivityZtListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityZtListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view should be the root of a tree inflated from activity_zt_list, because the layout id
    // tells the library which binding to build for it.
    return (ActivityZtListBinding)bind(component, view, R.layout.activity_zt_list);
  }
}

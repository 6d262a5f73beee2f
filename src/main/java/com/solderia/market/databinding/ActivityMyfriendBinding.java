/*
 * Exposes the back ImageView and the EasyRefreshLayout of the activity_myfriend layout. New trees
 * come from the inflate overloads, and existing ones go through the bind overloads, both using
 * DataBindingUtil with R.layout.activity_myfriend. ActivityMyfriendBindingImpl casts the two views
 * and hands them to the protected constructor, and overloads without a component use the default
 * one.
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

public abstract class ActivityMyfriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EasyRefreshLayout refreshlayout;

  /**
   * Subclass-only; ActivityMyfriendBindingImpl supplies 0 observable fields and the two views
   * taken from its bindings array.
   */
  protected ActivityMyfriendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, EasyRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshlayout = refreshlayout;
  }

  @NonNull
  public static ActivityMyfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the tree is added to root; with false, a non-null root only provides
   * layout parameters.
   */
  @NonNull
  public static ActivityMyfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMyfriendBinding)DataBindingUtil.inflate(inflater, R.layout.activity_myfriend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyfriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent-based layout parameters are applied and the caller
   * attaches the result.
   */
  @NonNull
  public static ActivityMyfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityMyfriendBinding)DataBindingUtil.inflate(inflater, R.layout.activity_myfriend, null, false, component);
  }

  public static ActivityMyfriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on bind resolving R.layout.activity_myfriend, the same id used to inflate.
   */
  public static ActivityMyfriendBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityMyfriendBinding)bind(component, view, R.layout.activity_myfriend);
  }
}

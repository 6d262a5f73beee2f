/*
 * Gives typed access to the back ImageView and the EasyRefreshLayout of the activity_my_msg
 * layout. The inflate overloads create the tree and the bind overloads wrap an existing one, both
 * through DataBindingUtil and keyed on R.layout.activity_my_msg. ActivityMyMsgBindingImpl supplies
 * the two views to the protected constructor, and the overloads without a component use the
 * default one.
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

public abstract class ActivityMyMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EasyRefreshLayout refreshlayout;

  /**
   * Reached only through a subclass; ActivityMyMsgBindingImpl passes 0 observable fields and views
   * it has already cast from its bindings array.
   */
  protected ActivityMyMsgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, EasyRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshlayout = refreshlayout;
  }

  @NonNull
  public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the tree to root; false with a non-null root uses root only to build
   * layout parameters for the top view.
   */
  @NonNull
  public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMyMsgBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The tree is inflated with no parent, so the caller is responsible for adding it to a
   * container.
   */
  @NonNull
  public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityMyMsgBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_msg, null, false, component);
  }

  public static ActivityMyMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casting is sound because the layout id given to bind is the one this class inflates.
   */
  public static ActivityMyMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityMyMsgBinding)bind(component, view, R.layout.activity_my_msg);
  }
}

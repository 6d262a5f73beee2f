/*
 * Declares the comment-list screen's binding type with just a back icon and a refresh layout as
 * final fields. inflate overloads load R.layout.activity_comment_list through DataBindingUtil and
 * cast the result to this type. bind overloads wrap an existing view of that layout. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityCommentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EasyRefreshLayout refreshlayout;

  /**
   * The final fields are fixed here; a subclass supplies the views it located, in parameter order.
   */
  protected ActivityCommentListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, EasyRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshlayout = refreshlayout;
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true the inflated layout joins root; with false, a non-null root only
    // supplies layout params.
    return (ActivityCommentListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and no attaching, so the caller must place the returned root itself.
    return (ActivityCommentListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_comment_list, null, false, component);
  }

  public static ActivityCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works on a view already built from activity_comment_list rather than inflating one.
   */
  public static ActivityCommentListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityCommentListBinding)bind(component, view, R.layout.activity_comment_list);
  }
}

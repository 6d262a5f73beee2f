/*
 * Holds five views of the activity_dlqy layout, among them a WebView and a RelativeLayout, in
 * final fields that the protected constructor fills once. The static inflate overloads create the
 * tree from R.layout.activity_dlqy, and the bind overloads attach to a tree that already exists.
 * Every shorter overload forwards to a longer one with DataBindingUtil.getDefaultComponent().
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;

public abstract class ActivityDlqyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvGo;

  /**
   * A plain View, so callers get only the View API from it.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final WebView webview;

  /**
   * The arguments are positional and stored as given, so a subclass must pass the views in exactly
   * this order.
   */
  protected ActivityDlqyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlTop, TextView tvGo, View view1, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTop = rlTop;
    this.tvGo = tvGo;
    this.view1 = view1;
    this.webview = webview;
  }

  @NonNull
  public static ActivityDlqyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDlqyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil hands back a ViewDataBinding for this layout id; the cast holds only when
    // that binding is of this type.
    return (ActivityDlqyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_dlqy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDlqyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDlqyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the returned tree has no parent and is attached nowhere.
    return (ActivityDlqyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_dlqy, null, false, component);
  }

  public static ActivityDlqyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDlqyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses the same layout id as inflate, so view is expected to come from activity_dlqy.
    return (ActivityDlqyBinding)bind(component, view, R.layout.activity_dlqy);
  }
}

/*
 * Declares the back ImageView, the tvBanner and tvShare TextViews and the WebView of the
 * activity_share layout as final fields, plus static factories to inflate or bind that layout.
 * Every overload resolves to DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.activity_share. When the caller gives no component, it uses
 * DataBindingUtil.getDefaultComponent(). Views are set once through the protected constructor and,
 * being final, are never reassigned.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;

public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final WebView webview;

  /**
   * tvBanner and tvShare are both TextViews, so their argument order must match the field
   * assignment or the two swap silently.
   */
  protected ActivityShareBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvBanner, TextView tvShare, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvBanner = tvBanner;
    this.tvShare = tvShare;
    this.webview = webview;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root with attachToRoot false only supplies layout parameters to the inflated
    // view.
    return (ActivityShareBinding)DataBindingUtil.inflate(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityShareBinding)DataBindingUtil.inflate(inflater, R.layout.activity_share, null, false, component);
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShareBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts to this type, so view should be the root of an activity_share inflation.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}

/*
 * Base binding for the layout_webvip layout, exposing its WebView as a final public field. Its
 * static inflate overloads build the layout through DataBindingUtil with R.layout.layout_webvip,
 * with or without a parent. The bind overloads wrap a view already inflated from that layout.
 * Overloads that lack a component use the DataBindingUtil default, and each result is cast to this
 * type.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;

public abstract class LayoutWebvipBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  /**
   * The subclass supplies the mapped WebView, and it is assigned once here.
   */
  protected LayoutWebvipBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  @NonNull
  public static LayoutWebvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWebvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If root is null, attachToRoot is ignored and the view comes back unattached.
    return (LayoutWebvipBinding)DataBindingUtil.inflate(inflater, R.layout.layout_webvip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWebvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWebvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflate: no parent layout params are applied.
    return (LayoutWebvipBinding)DataBindingUtil.inflate(inflater, R.layout.layout_webvip, null, false, component);
  }

  public static LayoutWebvipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWebvipBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an existing layout_webvip view instead of inflating a new one.
    return (LayoutWebvipBinding)bind(component, view, R.layout.layout_webvip);
  }
}

/*
 * Base binding for the item_product_webview layout, exposing its WebView as a final field. The
 * inflate overloads build the layout through DataBindingUtil with R.layout.item_product_webview,
 * and the bind overloads wrap a view that already exists. Calls without a component use the
 * DataBindingUtil default, and each result is cast to this type.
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

public abstract class ItemProductWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  /**
   * The WebView comes in already resolved from the subclass and is stored once.
   */
  protected ItemProductWebviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  @NonNull
  public static ItemProductWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the view only takes layout params from root and is not added to it.
    return (ItemProductWebviewBinding)DataBindingUtil.inflate(inflater, R.layout.item_product_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller adds the returned root where needed.
    return (ItemProductWebviewBinding)DataBindingUtil.inflate(inflater, R.layout.item_product_webview, null, false, component);
  }

  public static ItemProductWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemProductWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an existing item_product_webview view rather than inflating one.
    return (ItemProductWebviewBinding)bind(component, view, R.layout.item_product_webview);
  }
}

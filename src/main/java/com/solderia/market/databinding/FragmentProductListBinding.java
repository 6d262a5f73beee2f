/*
 * Base binding for the fragment_product_list layout, holding a LinearLayout (llCarpos), a
 * RelativeLayout (mainLayout) and an EasyRefreshLayout as final fields. The static inflate
 * overloads create the layout through DataBindingUtil with R.layout.fragment_product_list, with or
 * without a parent. The bind overloads wrap an existing view of that layout. Each call without a
 * component substitutes the DataBindingUtil default, and every result is cast to this type.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;
import com.lanrifen.base.widget.refresh.EasyRefreshLayout;

public abstract class FragmentProductListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCarpos;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final EasyRefreshLayout refreshlayout;

  /**
   * Parameter order is llCarpos, mainLayout, refreshlayout. Callers must match it because the
   * first two are both ViewGroups, and a swap fails only at the cast.
   */
  protected FragmentProductListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCarpos, RelativeLayout mainLayout, EasyRefreshLayout refreshlayout) {
    // Forwards the observed-field count to the superclass before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCarpos = llCarpos;
    this.mainLayout = mainLayout;
    this.refreshlayout = refreshlayout;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root may be null; attachToRoot then has no effect.
    return (FragmentProductListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return (FragmentProductListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, null, false, component);
  }

  public static FragmentProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProductListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses the layout id to bind an already inflated view instead of inflating a new one.
    return (FragmentProductListBinding)bind(component, view, R.layout.fragment_product_list);
  }
}

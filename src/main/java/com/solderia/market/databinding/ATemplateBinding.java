/*
 * Typed binding for the a_template layout; every inflate and bind overload ends in DataBindingUtil
 * with R.layout.a_template and casts the result to this type. The overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent(). It declares no view fields or
 * variables, so callers get only what ViewDataBinding offers, such as the root view.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;

public abstract class ATemplateBinding extends ViewDataBinding {
  protected ATemplateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ATemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ATemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return (ATemplateBinding)DataBindingUtil.inflate(inflater, R.layout.a_template, root, attachToRoot, component);
  }

  @NonNull
  public static ATemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ATemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent: the root view stays detached and gets no layout parameters from a container.
    return (ATemplateBinding)DataBindingUtil.inflate(inflater, R.layout.a_template, null, false, component);
  }

  public static ATemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ATemplateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated instead of inflating, so it expects the root view of
    // a_template.
    return (ATemplateBinding)bind(component, view, R.layout.a_template);
  }
}

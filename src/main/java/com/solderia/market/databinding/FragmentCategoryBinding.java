/*
 * Declares the FrameLayout container, the LinearLayout llSearch and the RecyclerView rvMenu of the
 * fragment_category layout as final fields. It also provides static factories that inflate that
 * layout or bind an existing view to it. Each factory ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.fragment_category, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The three views reach the fields only through the
 * protected constructor.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.market.R;

public abstract class FragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvMenu;

  protected FragmentCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout llSearch, RecyclerView rvMenu) {
    // _localFieldCount is how many observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.llSearch = llSearch;
    this.rvMenu = rvMenu;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, a non-null root only provides layout parameters and the view is
    // left unattached.
    return (FragmentCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is used, so the layout parameters of the XML root are not resolved against a
    // container.
    return (FragmentCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_category, null, false, component);
  }

  public static FragmentCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes view is the root of a fragment_category inflation.
    return (FragmentCategoryBinding)bind(component, view, R.layout.fragment_category);
  }
}

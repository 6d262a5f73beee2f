/*
 * Base type for the fragment_main layout: it holds final references to the layout's id'd views (a
 * RelativeLayout, a RollPagerView, four RecyclerViews and two TextViews) and offers static
 * factories. Every inflate overload ends in DataBindingUtil.inflate with R.layout.fragment_main,
 * which returns the binding registered for that layout, and the cast narrows it to this type. bind
 * does the same for a view that is already inflated. Overloads without a DataBindingComponent take
 * the default one from DataBindingUtil.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.market.R;
import com.lanrifen.base.widget.banner.RollPagerView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RollPagerView rollpager;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView tvHotMore;

  @NonNull
  public final TextView tvTimeMore;

  /**
   * Subclasses must pass the views in this exact parameter order. Swapping two RecyclerView
   * arguments would still compile but would wire the wrong lists to the fields.
   */
  protected FragmentMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mainLayout, RollPagerView rollpager, RecyclerView rvCategory,
      RecyclerView rvHot, RecyclerView rvLike, RecyclerView rvTime, TextView tvHotMore,
      TextView tvTimeMore) {
    // _localFieldCount sizes the superclass's table of observed fields, and the subclass in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.rollpager = rollpager;
    this.rvCategory = rvCategory;
    this.rvHot = rvHot;
    this.rvLike = rvLike;
    this.rvTime = rvTime;
    this.tvHotMore = tvHotMore;
    this.tvTimeMore = tvTimeMore;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return (FragmentMainBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and no attach, so the root view gets no layout params from a parent.
    return (FragmentMainBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an existing view as the root of fragment_main instead of inflating a new one. The
    // result is cast, like the inflate overloads.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}

/*
 * Holds final references to the views of the activity_main layout: four tab LinearLayouts and,
 * numbered 1 to 4 to match them, four icon ImageViews and four title TextViews, plus a FrameLayout
 * mainContainer and a TextView msgview. Static inflate and bind factories create the binding.
 * Overloads without a component add DataBindingUtil's default component, and only the ones that
 * take a component call DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.activity_main. Results are cast to this abstract type.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  @NonNull
  public final LinearLayout llTab3;

  @NonNull
  public final LinearLayout llTab4;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView msgview;

  @NonNull
  public final ImageView tabIcon1;

  @NonNull
  public final ImageView tabIcon2;

  @NonNull
  public final ImageView tabIcon3;

  @NonNull
  public final ImageView tabIcon4;

  @NonNull
  public final TextView tabTitle1;

  @NonNull
  public final TextView tabTitle2;

  @NonNull
  public final TextView tabTitle3;

  @NonNull
  public final TextView tabTitle4;

  /**
   * Fourteen views arrive in alphabetical order of field name, so the four llTab layouts come
   * first and msgview sits between mainContainer and tabIcon1. A subclass must use the same order
   * because many neighbouring parameters share a type.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTab1, LinearLayout llTab2, LinearLayout llTab3, LinearLayout llTab4,
      FrameLayout mainContainer, TextView msgview, ImageView tabIcon1, ImageView tabIcon2,
      ImageView tabIcon3, ImageView tabIcon4, TextView tabTitle1, TextView tabTitle2,
      TextView tabTitle3, TextView tabTitle4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.llTab3 = llTab3;
    this.llTab4 = llTab4;
    this.mainContainer = mainContainer;
    this.msgview = msgview;
    this.tabIcon1 = tabIcon1;
    this.tabIcon2 = tabIcon2;
    this.tabIcon3 = tabIcon3;
    this.tabIcon4 = tabIcon4;
    this.tabTitle1 = tabTitle1;
    this.tabTitle2 = tabTitle2;
    this.tabTitle3 = tabTitle3;
    this.tabTitle4 = tabTitle4;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated layout is added to root, and the returned binding still
    // refers to the inflated views.
    return (ActivityMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached root; attaching it, for example with setContentView, is up to the caller.
    return (ActivityMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an activity_main layout for the lookup and the cast to succeed.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}

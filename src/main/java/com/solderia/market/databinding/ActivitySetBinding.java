/*
 * Declares the ten views of the activity_set layout as final fields: a back ImageView, six
 * LinearLayouts (llAbout, llClearMemory, llContactServer, llHelp, llPerson, llUpdate) and three
 * TextViews (tvLogin, tvSize, tvVersion). Static factories inflate that layout or bind an existing
 * view. Each overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.activity_set, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The protected constructor takes the views in alphabetical
 * field order, which subclasses must follow.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;

public abstract class ActivitySetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llClearMemory;

  @NonNull
  public final LinearLayout llContactServer;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * The six LinearLayout parameters share one type and the three TextView parameters share
   * another, so passing two of them in swapped order compiles yet attaches the wrong view to a
   * field.
   */
  protected ActivitySetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llAbout, LinearLayout llClearMemory,
      LinearLayout llContactServer, LinearLayout llHelp, LinearLayout llPerson,
      LinearLayout llUpdate, TextView tvLogin, TextView tvSize, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llAbout = llAbout;
    this.llClearMemory = llClearMemory;
    this.llContactServer = llContactServer;
    this.llHelp = llHelp;
    this.llPerson = llPerson;
    this.llUpdate = llUpdate;
    this.tvLogin = tvLogin;
    this.tvSize = tvSize;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root with attachToRoot false only lends layout parameters; with true, the view is
    // added to it.
    return (ActivitySetBinding)DataBindingUtil.inflate(inflater, R.layout.activity_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivitySetBinding)DataBindingUtil.inflate(inflater, R.layout.activity_set, null, false, component);
  }

  public static ActivitySetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySetBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view should be the root of an activity_set inflation for the cast to this type to hold.
    return (ActivitySetBinding)bind(component, view, R.layout.activity_set);
  }
}

/*
 * Gives typed handles to eight views of the activity_edit_addr layout: three EditTexts, two
 * ImageViews, a LinearLayout and two TextViews, each fixed once in the protected constructor.
 * Instances come from the static inflate overloads, which build the tree from
 * R.layout.activity_edit_addr, or from bind, which adopts a tree already inflated from it.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;

public abstract class ActivityEditAddrBinding extends ViewDataBinding {
  /**
   * The EditText fields refer to the live widgets, so reading their text gives whatever the widget
   * holds at that moment.
   */
  @NonNull
  public final EditText etDetailAddr;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etRealname;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDefalut;

  @NonNull
  public final LinearLayout llSelectAddr;

  @NonNull
  public final TextView tvAddrinfo;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The arguments are positional and match the field order, so a subclass that swaps two views of
   * the same type would store them under the wrong names without any error.
   */
  protected ActivityEditAddrBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etDetailAddr, EditText etMobile, EditText etRealname, ImageView ivBack,
      ImageView ivDefalut, LinearLayout llSelectAddr, TextView tvAddrinfo, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDetailAddr = etDetailAddr;
    this.etMobile = etMobile;
    this.etRealname = etRealname;
    this.ivBack = ivBack;
    this.ivDefalut = ivDefalut;
    this.llSelectAddr = llSelectAddr;
    this.tvAddrinfo = tvAddrinfo;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityEditAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is whatever DataBindingUtil.setDefaultComponent
    // last installed, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A null root leaves the tree unattached whatever attachToRoot says; the cast holds only if
    // the returned binding is of this type.
    return (ActivityEditAddrBinding)DataBindingUtil.inflate(inflater, R.layout.activity_edit_addr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned tree has no parent and is not attached
    // anywhere.
    return (ActivityEditAddrBinding)DataBindingUtil.inflate(inflater, R.layout.activity_edit_addr, null, false, component);
  }

  public static ActivityEditAddrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditAddrBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that already exists, using the same layout id as inflate, so view is expected
    // to be the root of a tree inflated from activity_edit_addr.
    return (ActivityEditAddrBinding)bind(component, view, R.layout.activity_edit_addr);
  }
}

/*
 * Typed binding for the acitivity_take_money layout: the constructor stores nine views, handed in
 * by a concrete subclass, as public final fields, and the static inflate and bind overloads go
 * through DataBindingUtil with R.layout.acitivity_take_money and cast the result. The fields are
 * three text inputs (etAccount, etMoney, etPhone), a back image, the two check images and two row
 * layouts named wx and zfb, and the tvSubmit text. Callers read the fields after inflate or bind
 * returns; each is set once in the constructor.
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

public abstract class AcitivityTakeMoneyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWxCheck;

  @NonNull
  public final ImageView ivZfbCheck;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Each view goes to the field of the same name; _localFieldCount passes to ViewDataBinding as
   * the number of observed local fields.
   */
  protected AcitivityTakeMoneyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount, EditText etMoney, EditText etPhone, ImageView ivBack, ImageView ivWxCheck,
      ImageView ivZfbCheck, LinearLayout llWx, LinearLayout llZfb, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etMoney = etMoney;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivWxCheck = ivWxCheck;
    this.ivZfbCheck = ivZfbCheck;
    this.llWx = llWx;
    this.llZfb = llZfb;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static AcitivityTakeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so every overload ends in a DataBindingUtil.inflate call
    // with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcitivityTakeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the binding made for this layout id is this type or a subclass of it.
    return (AcitivityTakeMoneyBinding)DataBindingUtil.inflate(inflater, R.layout.acitivity_take_money, root, attachToRoot, component);
  }

  @NonNull
  public static AcitivityTakeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcitivityTakeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the result is detached and the caller attaches it, for example
    // through setContentView(binding.getRoot()).
    return (AcitivityTakeMoneyBinding)DataBindingUtil.inflate(inflater, R.layout.acitivity_take_money, null, false, component);
  }

  public static AcitivityTakeMoneyBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AcitivityTakeMoneyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root view of acitivity_take_money; the result is cast like the inflate
    // overloads.
    return (AcitivityTakeMoneyBinding)bind(component, view, R.layout.acitivity_take_money);
  }
}

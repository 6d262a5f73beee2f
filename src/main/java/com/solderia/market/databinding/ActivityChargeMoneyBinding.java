/*
 * Declares the charge-money screen's binding type with ten final view fields: a back icon, two
 * check icons, two LinearLayout rows, and five text views for account, amounts, total and submit.
 * Static inflate overloads load R.layout.activity_charge_money through DataBindingUtil and cast
 * the result. Bind overloads wrap an existing view of that layout. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityChargeMoneyBinding extends ViewDataBinding {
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
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameters run in alphabetical field order, so a subclass must pass each view in that
   * position; tvSubmit comes before tvTotal even if the layout lists them the other way.
   */
  protected ActivityChargeMoneyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivWxCheck, ImageView ivZfbCheck, LinearLayout llWx,
      LinearLayout llZfb, TextView tvAccount, TextView tvMoney, TextView tvOrderMoney,
      TextView tvSubmit, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivWxCheck = ivWxCheck;
    this.ivZfbCheck = ivZfbCheck;
    this.llWx = llWx;
    this.llZfb = llZfb;
    this.tvAccount = tvAccount;
    this.tvMoney = tvMoney;
    this.tvOrderMoney = tvOrderMoney;
    this.tvSubmit = tvSubmit;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ActivityChargeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, or none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChargeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityChargeMoneyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_charge_money, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChargeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChargeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root is not attached to anything.
    return (ActivityChargeMoneyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_charge_money, null, false, component);
  }

  public static ActivityChargeMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view already inflated from activity_charge_money, casting the binding the library
   * returns for it.
   */
  public static ActivityChargeMoneyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityChargeMoneyBinding)bind(component, view, R.layout.activity_charge_money);
  }
}

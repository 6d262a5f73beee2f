/*
 * Exposes five views of the activity_my_wallet layout as final fields: a back ImageView, a
 * RecyclerView and three TextViews. The inflate overloads create the tree and the bind overloads
 * wrap an existing one, both through DataBindingUtil keyed on R.layout.activity_my_wallet.
 * ActivityMyWalletBindingImpl passes the views to the protected constructor in its parameter
 * order, which differs from the order of its id table.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.market.R;

public abstract class ActivityMyWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameters are in field order (ivBack, rv, tvAsset, tvHistory, tvSubmit). A subclass must pass
   * views in this order regardless of how it numbers them.
   */
  protected ActivityMyWalletBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rv, TextView tvAsset, TextView tvHistory, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvAsset = tvAsset;
    this.tvHistory = tvHistory;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new tree to root; false with a non-null root uses root only for the
   * top view's layout parameters.
   */
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMyWalletBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a tree with no parent, which the caller must attach.
   */
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityMyWalletBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_wallet, null, false, component);
  }

  public static ActivityMyWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid because bind looks up the same layout id that inflate uses.
   */
  public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityMyWalletBinding)bind(component, view, R.layout.activity_my_wallet);
  }
}

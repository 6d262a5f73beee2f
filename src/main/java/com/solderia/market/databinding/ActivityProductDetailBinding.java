/*
 * Base type for bindings of the product detail layout. It exposes a back image, an
 * EasyRefreshLayout, a RelativeLayout add-car container and three text views as final fields. The
 * inflate overloads use the default component unless one is given and inflate
 * R.layout.activity_product_detail through DataBindingUtil. The bind overloads wrap an existing
 * view of that layout and cast the result to this type.
 */
package com.solderia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;
import com.lanrifen.base.widget.refresh.EasyRefreshLayout;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Comes from the com.lanrifen.base widget package rather than the platform.
   */
  @NonNull
  public final EasyRefreshLayout refreshlayout;

  /**
   * The container with id rl_add_car, set from its mapped slot like the other fields.
   */
  @NonNull
  public final RelativeLayout rlAddCar;

  @NonNull
  public final TextView tvAddCar;

  @NonNull
  public final TextView tvCarCount;

  @NonNull
  public final TextView tvFastBuy;

  /**
   * Views are taken in field-name order. A subclass must keep tvAddCar, tvCarCount and tvFastBuy
   * in exactly this sequence, because all three are TextViews and a swap would not fail to
   * compile.
   */
  protected ActivityProductDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, EasyRefreshLayout refreshlayout, RelativeLayout rlAddCar, TextView tvAddCar,
      TextView tvCarCount, TextView tvFastBuy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshlayout = refreshlayout;
    this.rlAddCar = rlAddCar;
    this.tvAddCar = tvAddCar;
    this.tvCarCount = tvCarCount;
    this.tvFastBuy = tvFastBuy;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root provides layout parameters and, when attachToRoot is true, becomes the parent.
    return (ActivityProductDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Produces an unattached tree, and the caller places the root view.
    return (ActivityProductDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_product_detail, null, false, component);
  }

  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view came from activity_product_detail.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}

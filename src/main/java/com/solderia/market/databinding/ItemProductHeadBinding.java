/*
 * Gives typed, non-null access to the views of the item_product_head layout. Each inflate overload
 * ends in DataBindingUtil.inflate with R.layout.item_product_head, and the bind overloads wrap an
 * existing root view; both paths cast the result to this type. The subclass constructor fills
 * every final field once from the mapped view array. The layout includes a RollPagerView banner,
 * three RecyclerViews and four plain View elements, none of which receives data or adapters here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.market.R;
import com.lanrifen.base.widget.banner.RollPagerView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract, so instances come only through the factories below or a subclass such as
 * ItemProductHeadBindingImpl.
 */
public abstract class ItemProductHeadBinding extends ViewDataBinding {
  /**
   * Declared as the makeramen RoundedImageView type, so its rounding API is available without a
   * cast.
   */
  @NonNull
  public final RoundedImageView ivCommentHead;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llOptionTitle;

  @NonNull
  public final LinearLayout llTimeLimit;

  @NonNull
  public final LinearLayout llTuijianTitle;

  @NonNull
  public final LinearLayout llWeinituij;

  /**
   * Declared as RollPagerView from com.lanrifen.base.widget.banner; nothing here configures it, so
   * the caller must supply its pages.
   */
  @NonNull
  public final RollPagerView rollpager;

  /**
   * rvCookbook, rvOptions and rvRecommand each get no adapter or layout manager here; the owning
   * screen must set them.
   */
  @NonNull
  public final RecyclerView rvCookbook;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final RecyclerView rvRecommand;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentTotal;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvRelationTitle;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUnit;

  /**
   * These four are typed only as View, so callers can change visibility or layout on them but get
   * no widget-specific API without a cast.
   */
  @NonNull
  public final View viewComment;

  @NonNull
  public final View viewOptionTitle;

  @NonNull
  public final View viewTjzf;

  @NonNull
  public final View viewWeinituij;

  /**
   * Parameters follow alphabetical field order, not layout order. _localFieldCount sizes the base
   * class's observable listener slots, and ItemProductHeadBindingImpl passes 0.
   */
  protected ItemProductHeadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCommentHead, ImageView ivHot, LinearLayout llComment,
      LinearLayout llOptionTitle, LinearLayout llTimeLimit, LinearLayout llTuijianTitle,
      LinearLayout llWeinituij, RollPagerView rollpager, RecyclerView rvCookbook,
      RecyclerView rvOptions, RecyclerView rvRecommand, TextView tvCommentContent,
      TextView tvCommentTime, TextView tvCommentTotal, TextView tvHour, TextView tvLimit,
      TextView tvMinute, TextView tvName, TextView tvNickname, TextView tvPrice,
      TextView tvRealPrice, TextView tvRelationTitle, TextView tvSecond, TextView tvState,
      TextView tvUnit, View viewComment, View viewOptionTitle, View viewTjzf, View viewWeinituij) {
    // The base constructor must run before the fields are assigned, because it records the root
    // view and binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentHead = ivCommentHead;
    this.ivHot = ivHot;
    this.llComment = llComment;
    this.llOptionTitle = llOptionTitle;
    this.llTimeLimit = llTimeLimit;
    this.llTuijianTitle = llTuijianTitle;
    this.llWeinituij = llWeinituij;
    this.rollpager = rollpager;
    this.rvCookbook = rvCookbook;
    this.rvOptions = rvOptions;
    this.rvRecommand = rvRecommand;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentTotal = tvCommentTotal;
    this.tvHour = tvHour;
    this.tvLimit = tvLimit;
    this.tvMinute = tvMinute;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvRelationTitle = tvRelationTitle;
    this.tvSecond = tvSecond;
    this.tvState = tvState;
    this.tvUnit = tvUnit;
    this.viewComment = viewComment;
    this.viewOptionTitle = viewOptionTitle;
    this.viewTjzf = viewTjzf;
    this.viewWeinituij = viewWeinituij;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has installed one.
   */
  @NonNull
  public static ItemProductHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view itself.
    return (ItemProductHeadBinding)DataBindingUtil.inflate(inflater, R.layout.item_product_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the returned tree has no parent layout params until it is added
    // to a container.
    return (ItemProductHeadBinding)DataBindingUtil.inflate(inflater, R.layout.item_product_head, null, false, component);
  }

  /**
   * Wraps an already inflated item_product_head root instead of inflating again.
   */
  public static ItemProductHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemProductHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The protected ViewDataBinding.bind returns a binding already stored on the view's tag before
    // building a new one.
    return (ItemProductHeadBinding)bind(component, view, R.layout.item_product_head);
  }
}

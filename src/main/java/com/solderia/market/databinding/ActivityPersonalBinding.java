/*
 * Base type for bindings of the personal layout, exposing 13 views as final fields: two images,
 * six LinearLayout rows and five text views. Every field is non-null after construction. The
 * inflate overloads use the default component when none is passed and inflate
 * R.layout.activity_personal through DataBindingUtil. The bind overloads wrap an existing view of
 * that layout.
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

public abstract class ActivityPersonalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  /**
   * The ll-prefixed fields are the LinearLayout containers with ids ll_head, ll_nickname, ll_sex,
   * ll_birthday, ll_phone and ll_weixin.
   */
  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llWeixin;

  /**
   * The tv-prefixed fields are the text views with the matching tv_ ids.
   */
  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeixin;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. A subclass must pass
   * each view in the matching position, or fields of the same type silently swap.
   */
  protected ActivityPersonalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivHead, LinearLayout llBirthday, LinearLayout llHead,
      LinearLayout llNickname, LinearLayout llPhone, LinearLayout llSex, LinearLayout llWeixin,
      TextView tvBirthday, TextView tvNickname, TextView tvPhone, TextView tvSex,
      TextView tvWeixin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.llBirthday = llBirthday;
    this.llHead = llHead;
    this.llNickname = llNickname;
    this.llPhone = llPhone;
    this.llSex = llSex;
    this.llWeixin = llWeixin;
    this.tvBirthday = tvBirthday;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.tvWeixin = tvWeixin;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated tree becomes a child of root, and root may be null.
    return (ActivityPersonalBinding)DataBindingUtil.inflate(inflater, R.layout.activity_personal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller attaches the returned root view itself.
    return (ActivityPersonalBinding)DataBindingUtil.inflate(inflater, R.layout.activity_personal, null, false, component);
  }

  public static ActivityPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from activity_personal.
    return (ActivityPersonalBinding)bind(component, view, R.layout.activity_personal);
  }
}

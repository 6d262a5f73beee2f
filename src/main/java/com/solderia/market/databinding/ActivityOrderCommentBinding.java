/*
 * Exposes nine views of the activity_order_comment layout: an EditText, five numbered ImageViews,
 * a checked ImageView, a LinearLayout and a submit TextView. The inflate overloads build the tree
 * and the bind overloads adopt an existing one through DataBindingUtil, keyed on
 * R.layout.activity_order_comment. ActivityOrderCommentBindingImpl casts each view from its
 * bindings array and passes them to the protected constructor, whose parameter order differs from
 * the slot order of its id table.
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

public abstract class ActivityOrderCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout rootComment;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameters follow field order (etComment, iv1 to iv5, ivChecked, rootComment, tvSubmit). A
   * subclass has to supply the views in exactly this order; the types alone do not catch a swap
   * among the six ImageViews.
   */
  protected ActivityOrderCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etComment, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5,
      ImageView ivChecked, LinearLayout rootComment, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivChecked = ivChecked;
    this.rootComment = rootComment;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the tree to root; false with a non-null root uses root only to build
   * the top view's layout parameters.
   */
  @NonNull
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityOrderCommentBinding)DataBindingUtil.inflate(inflater, R.layout.activity_order_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment; the caller places the result.
   */
  @NonNull
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityOrderCommentBinding)DataBindingUtil.inflate(inflater, R.layout.activity_order_comment, null, false, component);
  }

  public static ActivityOrderCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because bind looks up the same layout id that the inflate overloads use.
   */
  public static ActivityOrderCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityOrderCommentBinding)bind(component, view, R.layout.activity_order_comment);
  }
}

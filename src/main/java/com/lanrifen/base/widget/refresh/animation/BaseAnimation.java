/*
 * Supplies the set of animators to run on a given view.
 */
package com.lanrifen.base.widget.refresh.animation;

import android.animation.Animator;
import android.view.View;

/**
 * 类描述：自定义动画
 */

public interface BaseAnimation {

  Animator[] getAnimators(View view);
}

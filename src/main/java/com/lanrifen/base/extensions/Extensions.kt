package com.lanrifen.base.extensions

import android.view.View
import android.widget.TextView

/**
 * Sets the same click listener on every view given; null views are skipped.
 */
fun setViewClickListener(l: View.OnClickListener, vararg views: View?) {
    for (view in views) {
        view?.setOnClickListener(l)
    }
}

/**
 * Sets an ARGB text colour. The member TextView.setTextColor shadows this unless it is imported
 * under another name.
 */
@JvmName("setTextColorArgb")
fun TextView.setTextColor(color: Int) {
    this.setTextColor(color)
}

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

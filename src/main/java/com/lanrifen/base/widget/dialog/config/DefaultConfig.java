package com.lanrifen.base.widget.dialog.config;

import androidx.annotation.ColorRes;

/**
 * Default styles of the dialogs. Colours are colour resource ids.
 */
public class DefaultConfig {

    @ColorRes
    public static int titleTxtColor = android.R.color.black;

    @ColorRes
    public static int msgTxtColor = android.R.color.darker_gray;
}

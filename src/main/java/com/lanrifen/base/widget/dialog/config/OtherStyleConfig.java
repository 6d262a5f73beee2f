package com.lanrifen.base.widget.dialog.config;

import androidx.annotation.ColorRes;

/**
 * Other style setting for dialogs' display.
 */
public class OtherStyleConfig {


    /**
     * Title string
     */
    public CharSequence title;

    /**
     * Message string
     */
    public CharSequence msg;


    /**
     * Color of title text
     */
    @ColorRes
    public int titleTxtColor = DefaultConfig.titleTxtColor;

    /**
     * Color of message text
     */
    @ColorRes
    public int msgTxtColor = DefaultConfig.msgTxtColor;
}

package com.lanrifen.base.widget.dialog.config;

/**
 * The fields are public with Java defaults: choosen false, idx 0, tag null.
 */
public class ChooseBean {

    /**
     * Text to display
     */
    public CharSequence txt;

    /**
     * Indicator of whether chosen. Defaultly false.
     */
    public boolean choosen;

    /**
     * Index of the item
     */
    public int idx;

    /**
     * External tag, may be null.
     */
    public Object tag;
}

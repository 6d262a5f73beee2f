package com.lanrifen.base.widget.dialog.interfaces;

/**
 * Return the clicked index if it is ItemDialog
 */
public abstract class MyItemDialogListener {

    /**
     * Empty by default. Override it only when the bottom button needs handling.
     */
    public void onBottomBtnClick() {

    }

    /**
     * Callback when an item of list was clicked
     *
     * @param txt   clicked item's text
     * @param index the index of the item clicked
     */
    public abstract void onItemClick(CharSequence txt, int index);
}

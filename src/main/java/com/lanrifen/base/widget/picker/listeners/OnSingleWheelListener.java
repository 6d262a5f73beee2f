package com.lanrifen.base.widget.picker.listeners;

/**
 * Single-wheel form of OnMoreWheelListener; the item arrives as its display string.
 */
public interface OnSingleWheelListener {

    /**
     * Call when the WheelView change the current item.
     *
     * @param index the WheelView current selected item index.
     * @param item  the WheelView current item data string.
     */
    void onWheeled(int index, String item);
}

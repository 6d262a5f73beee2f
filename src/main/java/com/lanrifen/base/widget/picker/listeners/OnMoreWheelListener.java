package com.lanrifen.base.widget.picker.listeners;

/**
 * Each callback reports a single wheel. The index and item refer to that wheel's own list. All
 * three methods must be implemented even when fewer wheels exist.
 */
public interface OnMoreWheelListener {

    /**
     * Call when the first WheelView change the current item.
     *
     * @param index the WheelView current selected item index.
     * @param item  the WheelView current data string.
     */
    void onFirstWheeled(int index, String item);

    /**
     * Call when the second WheelView change the current item.
     * If there is only two wheel-view. this will never called.
     *
     * @param index the WheelView current selected item index.
     * @param item  the WheelView current data string.
     */
    void onSecondWheeled(int index, String item);

    /**
     * Call when the third WheelView change the current item.
     * If there is only two wheel-view or one wheel-view. this will never called.
     *
     * @param index the WheelView current selected item index.
     * @param item  the WheelView current item data string.
     */
    void onThirdWheeled(int index, String item);
}

package com.lanrifen.base.widget.picker.listeners;

/**
 * Multiple linkage Picker
 *
 * @param <T> Set Data type
 */
public interface OnMoreItemPickListener<T> {

    /**
     * Gets one value per wheel in wheel order; all three share type T.
     */
    public void onItemPicked(T t, T t2, T t3);

}

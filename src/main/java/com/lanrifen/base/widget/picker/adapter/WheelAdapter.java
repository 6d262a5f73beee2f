package com.lanrifen.base.widget.picker.adapter;

/**
 * The adapter for wheel view, you can see as ListView's Adapter
 *
 * @param <T> Set your data type
 */
public interface WheelAdapter<T> {

    /**
     * Wheel data item count.
     */
    int getItemsCount();


    /**
     * Set your data into your wheel view
     *
     * @param index the item index in the list
     * @return your data item type
     */
    T getItem(int index);

    /**
     * As same as ListView's indexOf() method
     *
     * @param o the data item type
     * @return index
     */
    int indexOf(T o);

}

package com.lanrifen.base.widget.picker.listeners;

/**
 * On wheel item selected callback
 *
 * @param <T> Set your data type
 */
public interface OnItemPickListener<T> {

    /**
     * When picked, do something
     *
     * @param position the item position in the list
     * @param item item you selected
     */
    public void onItemPicked(int position, T item);

}

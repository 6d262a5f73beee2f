package com.lanrifen.base.widget.picker.listeners;

/**
 * use this listener once certain
 */
public interface OnDismissListener {

    /**
     * The object passed in has no fixed type here; implementations cast it themselves.
     */
    public void onDismiss(Object object);
}

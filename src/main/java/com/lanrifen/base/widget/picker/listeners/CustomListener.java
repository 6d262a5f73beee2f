package com.lanrifen.base.widget.picker.listeners;

import android.view.View;

/**
 * If you want use your custom layout in the picker view, Set a CustomListener for init your layout view.
 */
public interface CustomListener {

    /**
     * Call when layout view is created.
     *
     * @param v the root view of your layout
     */
    public void customLayout(View v);

}

/*
 * Contract with a single teardown callback, onDestory, for implementers.
 */
package com.lanrifen.base.widget.dialog.adapter;

public interface ILifeCycle {

    void onDestory();
}

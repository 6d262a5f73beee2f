/*
 * Callback that receives the position of a clicked banner item.
 */
package com.lanrifen.base.widget.banner;

public interface OnItemClickListener {
    /**
     * banner的点击事件
     * @param position
     */
    void onItemClick(int position);
}

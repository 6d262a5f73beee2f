package com.lanrifen.base.widget.banner;

/**
 * 指示器
 */
public interface HintView {

    /**
     * external initialization
     */
    void initView(int length, int gravity);

    /**
     * set current
     */
    void setCurrent(int current);
}

package com.lanrifen.base.widget.refresh.refreshlayout;

/**
 * Listener of TwinklingRefreshLayout; override the callbacks needed.
 */
public class RefreshListenerAdapter {

    /**
     * Called once the header is released past its height; end the refresh with
     * TwinklingRefreshLayout.onFinishRefresh().
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}

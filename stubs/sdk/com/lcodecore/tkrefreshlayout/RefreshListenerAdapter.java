// Stand-in for lcodecore TwinklingRefreshLayout's com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
// (not served by any registry): the refresh and load-more callbacks, empty until a caller overrides them.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}

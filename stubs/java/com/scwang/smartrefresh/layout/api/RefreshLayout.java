// Stand-in for SmartRefreshLayout 1.1.x: the v1 RefreshLayout interface; its members (finishRefresh, finishLoadMore,
// finishLoadMoreWithNoMoreData, setNoMoreData, setEnableLoadMore, ...) are those of the served v2 interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}

/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.0.x API). Called by
 * SmartRefreshLayout when the user pulls down at the top of its content (or on autoRefresh()).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

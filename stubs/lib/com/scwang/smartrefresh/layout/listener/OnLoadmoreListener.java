/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.0.x API). Called by
 * SmartRefreshLayout when the user pushes up at the bottom of its content (or on autoLoadmore()).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}

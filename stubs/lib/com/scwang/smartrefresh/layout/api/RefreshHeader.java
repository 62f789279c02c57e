/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.0.x API). Marks a view
 * that can be set as the pull-down header of a SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}

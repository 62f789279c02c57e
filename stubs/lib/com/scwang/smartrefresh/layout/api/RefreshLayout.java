/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.0.x API), which no
 * registry serves. RefreshLayout is the type the refresh/load-more listeners receive; the app
 * calls nothing on it, so it declares no members.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

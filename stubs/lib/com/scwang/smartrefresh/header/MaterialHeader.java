/*
 * Stand-in for the SmartRefreshHeader library (com.scwang.smartrefresh.header, 1.0.x API). The
 * material-style pull-down header; here a plain view that SmartRefreshLayout keeps as its header.
 * It draws nothing: the stand-in layout shows the pull by moving the content.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}

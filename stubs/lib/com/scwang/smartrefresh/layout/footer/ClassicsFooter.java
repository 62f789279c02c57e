/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.0.x API). The classic
 * push-up footer; here a plain view that SmartRefreshLayout keeps as its footer. It draws
 * nothing: the stand-in layout shows the push by moving the content.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends View implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}

// Stand-in for SmartRefreshLayout 1.x (not the real library), written for this app.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    View getView();

    /** Called with true when a refresh starts, false while pulling or after it ends. */
    void onStateChanged(boolean working);
}

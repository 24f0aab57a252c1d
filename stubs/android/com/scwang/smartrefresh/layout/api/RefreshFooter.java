// Stand-in for SmartRefreshLayout 1.x (not the real library), written for this app.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown below the content while it is pulled up or loading more. */
public interface RefreshFooter {
    View getView();

    /** Called with true when loading more starts, false while pulling or after it ends. */
    void onStateChanged(boolean working);
}

package com.calverel.reader.ui.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose vertical scrolling can be turned off, for a grid inside a scrolling page.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Takes effect at the next vertical scroll check; nothing is laid out again here.
     */
    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must allow it, so turning scrolling on never makes a grid scroll vertically when
        // the superclass would not.
        return isScrollEnabled && super.canScrollVertically();
    }
}

/*
 * Binds the four views of ChapterListActivity into its fields by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; findRequiredViewAsType
 * fails with a message naming the field when a view is missing or of the wrong type.
 */
package com.calverel.reader.ui.bookdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChapterListActivity_ViewBinding implements Unbinder {
    private ChapterListActivity target;

    @UiThread
    public ChapterListActivity_ViewBinding(ChapterListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterListActivity_ViewBinding(ChapterListActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_chapater_list, "field 'toolbar'", Toolbar.class);
        target.mChapterRecycle = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'mChapterRecycle'", RecyclerView.class);
        target.mSrlChapterList = Utils.findRequiredViewAsType(source, R.id.srl_chapter_list, "field 'mSrlChapterList'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterListActivity target = this.target;
        // Because target is set to null before the fields are cleared, unbind works once, and a
        // second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.toolbar = null;
        target.mChapterRecycle = null;
        target.mSrlChapterList = null;
    }
}

/*
 * Connects the browse history screen's title, list and refresh layout to the activity's fields by
 * id, and routes clicks on the back icon to onCick through a debouncing listener. Lookups use the
 * window's decor view unless a root view is given. unbind reverses this: it nulls the fields,
 * detaches the listener and drops the activity, and it throws if it is called twice.
 */
package com.calverel.reader.ui.bookdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 浏览记录Activity的Views的绑定
 */

public class BrowseRecordActivity_ViewBinding implements Unbinder {

    private BrowseRecordActivity target;

    /**
     * Kept only so that unbind can remove the back icon's listener, because the activity has no
     * field for this view.
     */
    private View backClickView;

    @UiThread
    public BrowseRecordActivity_ViewBinding(BrowseRecordActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BrowseRecordActivity_ViewBinding(final BrowseRecordActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvBrowser = Utils.findRequiredViewAsType(source, R.id.rv_browser, "field 'mRvBrowser'", RecyclerView.class);
        target.mSrlBrowser = Utils.findRequiredViewAsType(source, R.id.srl_browser, "field 'mSrlBrowser'", SmartRefreshLayout.class);

        // The back icon is looked up only to attach the listener; the error text names the method,
        // since no field is set.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onCick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseRecordActivity target = this.target;
        // Clearing the target first makes a second unbind throw instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvBrowser = null;
        target.mSrlBrowser = null;

        // Detaching the listener stops the view from keeping the listener, and the activity it
        // refers to, alive.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}

/*
 * Wires CollectBookActivity's views: it binds the title text view and sends clicks on the back
 * view to target.onClick. unbind nulls the title field, removes the click listener and drops the
 * kept view, and throws if called twice.
 */
package com.calverel.reader.ui.bookdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverel.reader.R;

public class CollectBookActivity_ViewBinding implements Unbinder {
    private CollectBookActivity target;

    /**
     * Kept only so unbind can detach the click listener it attached.
     */
    private View ivBack;

    @UiThread
    public CollectBookActivity_ViewBinding(CollectBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectBookActivity_ViewBinding(final CollectBookActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBack = view;
        // Butterknife's debouncing listener ignores further clicks until the main thread
        // re-enables it after the first one, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}

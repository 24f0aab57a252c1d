/*
 * Butter Knife binding for MoreBookActivity. The constructor finds the toolbar, its title
 * TextView, the refresh layout and the RecyclerView, and assigns them to the activity's fields.
 * unbind clears those fields and forbids a second unbind.
 */
package com.calverel.reader.ui.morebook;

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

public class MoreBookActivity_ViewBinding implements Unbinder {
  private MoreBookActivity target;

  @UiThread
  public MoreBookActivity_ViewBinding(MoreBookActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreBookActivity_ViewBinding(MoreBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of the
    // wrong type. The quoted field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mSrlMoreBook = Utils.findRequiredViewAsType(source, R.id.srl_more_book, "field 'mSrlMoreBook'", SmartRefreshLayout.class);
    target.mMoreBookRecycle = Utils.findRequiredViewAsType(source, R.id.rv_more_book, "field 'mMoreBookRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBookActivity target = this.target;
    // Guards against unbinding twice: target is nulled on the first call, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object may still
    // exist.
    target.toolbar = null;
    target.mToolbarTitle = null;
    target.mSrlMoreBook = null;
    target.mMoreBookRecycle = null;
  }
}

/*
 * Looks up the four views that FreeBookActivity marks with @BindView, stores them in its fields,
 * and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view. Each lookup fails with an exception if its id is missing or its view has another type.
 */
package com.calverel.reader.ui.free;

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

public class FreeBookActivity_ViewBinding implements Unbinder {
  private FreeBookActivity target;

  @UiThread
  public FreeBookActivity_ViewBinding(FreeBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeBookActivity_ViewBinding(FreeBookActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mSrlFreeBook = Utils.findRequiredViewAsType(source, R.id.srl_free_book, "field 'mSrlFreeBook'", SmartRefreshLayout.class);
    target.mFreeRecycle = Utils.findRequiredViewAsType(source, R.id.rv_free_book, "field 'mFreeRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeBookActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared first so any later call
    // sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mToolbarTitle = null;
    target.mSrlFreeBook = null;
    target.mFreeRecycle = null;
  }
}

/*
 * Butter Knife binding for BaseCategoryFragment: the constructor finds the three views by id under
 * the given root and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.calverel.reader.ui.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseCategoryFragment_ViewBinding implements Unbinder {
  private BaseCategoryFragment target;

  @UiThread
  public BaseCategoryFragment_ViewBinding(BaseCategoryFragment target, View source) {
    this.target = target;

    target.mSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'mSelectRecyclerView'", RecyclerView.class);
    target.mSelectListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bookshelf, "field 'mSelectListRecyclerView'", RecyclerView.class);
    target.mSrlCategoryList = Utils.findRequiredViewAsType(source, R.id.srl_categotylist, "field 'mSrlCategoryList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCategoryFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectRecyclerView = null;
    target.mSelectListRecyclerView = null;
    target.mSrlCategoryList = null;
  }
}

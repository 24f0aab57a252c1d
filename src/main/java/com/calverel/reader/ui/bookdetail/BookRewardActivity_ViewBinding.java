/*
 * Connects the reward screen's toolbar, title, list and refresh layout to the activity's fields by
 * id under a root view, which is the window's decor view unless one is given. None of them gets a
 * click listener here. unbind nulls the four fields and drops the activity, and it throws if it is
 * called a second time.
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

public class BookRewardActivity_ViewBinding implements Unbinder {
  private BookRewardActivity target;

  @UiThread
  public BookRewardActivity_ViewBinding(BookRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRewardActivity_ViewBinding(BookRewardActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_book_reward, "field 'toolbar'", Toolbar.class);
    target.mBookReward = Utils.findRequiredViewAsType(source, R.id.rv_book_reward, "field 'mBookReward'", RecyclerView.class);
    target.mSrlBookReward = Utils.findRequiredViewAsType(source, R.id.srl_book_reward, "field 'mSrlBookReward'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a repeated unbind finds null and throws.
    BookRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.toolbar = null;
    target.mBookReward = null;
    target.mSrlBookReward = null;
  }
}

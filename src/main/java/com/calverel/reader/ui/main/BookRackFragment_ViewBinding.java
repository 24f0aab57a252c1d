/*
 * Wires the views of a book rack layout into the fragment's fields and sends clicks on four of
 * them to the fragment's single onClick. The constructor looks up each view by id in the given
 * root and casts it. unbind later clears the same fields and detaches the listeners. It can run
 * only once per binding, because a second call finds the target already null and throws.
 */
package com.calverel.reader.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookRackFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the binding has been cleared.
   */
  private BookRackFragment target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewSeach;

  private View viewRlMenu;

  private View viewCheckAll;

  private View viewFinish;

  @UiThread
  public BookRackFragment_ViewBinding(final BookRackFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, so the root view must contain every
    // bound id.
    target.mRvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'mRvBook'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_seach, "field 'mIvSeach' and method 'onClick'");
    target.mIvSeach = Utils.castView(view, R.id.iv_seach, "field 'mIvSeach'", ImageView.class);
    viewSeach = view;
    // Every listener forwards the clicked view to the same target.onClick, which has to tell them
    // apart by id; the debouncing base drops a click that follows another in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'mRlMenu' and method 'onClick'");
    target.mRlMenu = Utils.castView(view, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvCheckAll, mTvEditBookRack and mTvFinish come from different ids; only two of them get
    // click handlers here, mTvEditBookRack has none.
    view = Utils.findRequiredView(source, R.id.tv_checkAll, "field 'mTvCheckAll' and method 'onClick'");
    target.mTvCheckAll = Utils.castView(view, R.id.tv_checkAll, "field 'mTvCheckAll'", TextView.class);
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEditBookRack = Utils.findRequiredViewAsType(source, R.id.tv_editBookRack, "field 'mTvEditBookRack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSrlBookrack = Utils.findRequiredViewAsType(source, R.id.srl_bookrack, "field 'mSrlBookrack'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRackFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBook = null;
    target.mIvSeach = null;
    target.mRlMenu = null;
    target.mTvCheckAll = null;
    target.mTvEditBookRack = null;
    target.mTvFinish = null;
    target.mSrlBookrack = null;

    // Listeners are removed as well as references dropped, so the views stop calling back into the
    // fragment after unbinding.
    viewSeach.setOnClickListener(null);
    viewSeach = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}

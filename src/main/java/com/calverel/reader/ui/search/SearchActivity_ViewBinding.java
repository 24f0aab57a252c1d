/*
 * Connects SearchActivity's view fields and its two click handlers by looking up ids under a root
 * view, and clears them again on unbind.
 */
package com.calverel.reader.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the target and both clickable views so unbind can remove their listeners.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View ivClearView;

  private View tvCancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or a view of the wrong type, throws, and the message includes the quoted
    // field description.
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClearText' and method 'onViewClicked'");
    target.mClearText = Utils.castView(view, R.id.iv_clear, "field 'mClearText'", ImageView.class);
    ivClearView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mResultRecycle = Utils.findRequiredViewAsType(source, R.id.iv_result_recycle, "field 'mResultRecycle'", RecyclerView.class);
    target.mTopRecycle = Utils.findRequiredViewAsType(source, R.id.iv_top_search_recycle, "field 'mTopRecycle'", RecyclerView.class);
    target.mNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'mNormal'", RelativeLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
    target.mSrlSearchResult = Utils.findRequiredViewAsType(source, R.id.srl_search_result, "field 'mSrlSearchResult'", SmartRefreshLayout.class);
    // The cancel view has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchText = null;
    target.mClearText = null;
    target.mResultRecycle = null;
    target.mTopRecycle = null;
    target.mNormal = null;
    target.mError = null;
    target.mSrlSearchResult = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

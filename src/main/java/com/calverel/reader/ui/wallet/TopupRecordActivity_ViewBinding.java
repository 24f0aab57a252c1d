/*
 * Connects TopupRecordActivity's three view fields and its onClick method to its layout. Each
 * field is found by id under the decor view and cast to the field's type, and only the back button
 * gets a debouncing listener that forwards to onClick. unbind clears the fields and that listener,
 * and it throws if called a second time.
 */
package com.calverel.reader.ui.wallet;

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

public class TopupRecordActivity_ViewBinding implements Unbinder {
  private TopupRecordActivity target;

  private View backView;

  @UiThread
  public TopupRecordActivity_ViewBinding(TopupRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopupRecordActivity_ViewBinding(final TopupRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvTopupRecord = Utils.findRequiredViewAsType(source, R.id.rv_topupRecord, "field 'mRvTopupRecord'", RecyclerView.class);
    target.mSrlTopupRecord = Utils.findRequiredViewAsType(source, R.id.srl_topupRecord, "field 'mSrlTopupRecord'", SmartRefreshLayout.class);
    // The back view has no field on the activity, so backView is the only reference kept for
    // detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopupRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvTopupRecord = null;
    target.mSrlTopupRecord = null;

    backView.setOnClickListener(null);
    backView=null;
  }
}

/*
 * Finds the recycler and the refresh layout in a RankingFragment's root view and stores them in
 * its fields. The lookup throws if either view is missing or has the wrong type. unbind nulls both
 * fields so the fragment stops holding its views.
 */
package com.calverel.reader.ui.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.mRankingRecycle = Utils.findRequiredViewAsType(source, R.id.rv_ranking_monthly, "field 'mRankingRecycle'", RecyclerView.class);
    target.mSrlRanking = Utils.findRequiredViewAsType(source, R.id.srl_ranking, "field 'mSrlRanking'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankingRecycle = null;
    target.mSrlRanking = null;
  }
}

/*
 * Binds the five id-annotated views of FeaturedFragment from the given root view to its fields and
 * clears them on unbind; the banner and buttons in the header view are not part of this binding.
 */
package com.calverel.reader.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeaturedFragment_ViewBinding implements Unbinder {
  private FeaturedFragment target;

  @UiThread
  public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the root view must
    // contain all five.
    target.mFeaturedRecycle = Utils.findRequiredViewAsType(source, R.id.rv_featured, "field 'mFeaturedRecycle'", RecyclerView.class);
    target.mSrlFeatured = Utils.findRequiredViewAsType(source, R.id.srl_featured, "field 'mSrlFeatured'", SmartRefreshLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mLlSearch'", LinearLayout.class);
    target.mTvSearchBar = Utils.findRequiredViewAsType(source, R.id.tv_search_bar, "field 'mTvSearchBar'", TextView.class);
    target.mIvRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'mIvRecharge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeaturedRecycle = null;
    target.mSrlFeatured = null;
    target.mLlSearch = null;
    target.mTvSearchBar = null;
    target.mIvRecharge = null;
  }
}

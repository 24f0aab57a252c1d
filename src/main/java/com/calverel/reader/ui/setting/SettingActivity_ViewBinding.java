/*
 * Butter Knife binding for the settings screen: it assigns seven view fields and gives the
 * clear-cache, version and back views click listeners that forward to SettingActivity.onClick. The
 * listeners are DebouncingOnClickListener instances, which ignore a click that follows another too
 * closely. unbind clears the fields and removes the three listeners, so the views no longer hold
 * the activity through them.
 */
package com.calverel.reader.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverel.reader.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These three view references are kept only so unbind can detach the listeners later.
   */
  private View rlClearCacheView;

  private View rlVersionView;

  private View ivBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCbMessage = Utils.findRequiredViewAsType(source, R.id.cb_message, "field 'mCbMessage'", CheckBox.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_clearCache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clearCache, "field 'mRlClearCache'", RelativeLayout.class);
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'mTvMemory'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'mRlVersion' and method 'onClick'");
    target.mRlVersion = Utils.castView(view, R.id.rl_version, "field 'mRlVersion'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbSubscribe = Utils.findRequiredViewAsType(source, R.id.cb_subscribe, "field 'mCbSubscribe'", CheckBox.class);
    // The back button gets only a listener; no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    SettingActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCbMessage = null;
    target.mRlClearCache = null;
    target.mTvMemory = null;
    target.mTvVersion = null;
    target.mRlVersion = null;
    target.mCbSubscribe = null;

    // Removing each listener drops the activity reference that the anonymous listener holds
    // through target.
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

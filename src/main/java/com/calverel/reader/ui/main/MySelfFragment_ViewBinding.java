/*
 * Connects MySelfFragment to its layout. The constructor looks up each view in the given root,
 * stores it in the fragment's field, and gives each of the ten clickable views a listener that
 * forwards to the fragment's onClick. The clickable views are also kept here so unbind can remove
 * their listeners. unbind then clears every field it set, and it can succeed only once for each
 * binding.
 */
package com.calverel.reader.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySelfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MySelfFragment target;

  /**
   * These views are kept only so unbind can remove their listeners. Of the ten, only the account
   * row and the check-in button also have a field in the fragment.
   */
  private View rlMyAccountView;
  private View btnCheckinView;
  private View rlMywalletView;
  private View rlCollectBookView;
  private View rlBrowserRecordView;
  private View rlMessageView;
  private View rlSettingView;
  private View rlAboutView;
  private View btnTopupView;
  private View rlRewardRecordView;

  @UiThread
  public MySelfFragment_ViewBinding(final MySelfFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type; the quoted string
    // names the field in that error.
    target.mImgMyselfHeadPic = Utils.findRequiredViewAsType(source, R.id.img_myself_headPic, "field 'mImgMyselfHeadPic'", ImageView.class);
    // Views that are both a field and a click target are looked up once, cast into the fragment
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_myAccount, "field 'mRlMyAccount' and method 'onClick'");
    target.mRlMyAccount = Utils.castView(view, R.id.rl_myAccount, "field 'mRlMyAccount'", RelativeLayout.class);
    rlMyAccountView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbNight = Utils.findRequiredViewAsType(source, R.id.cb_night, "field 'mCbNight'", CheckBox.class);
    target.mTvBookEgold = Utils.findRequiredViewAsType(source, R.id.tv_bookEgold, "field 'mTvBookEgold'", TextView.class);
    target.mTvMyselfName = Utils.findRequiredViewAsType(source, R.id.tv_myself_name, "field 'mTvMyselfName'", TextView.class);
    target.mTvMyselfLogin = Utils.findRequiredViewAsType(source, R.id.tv_myself_login, "field 'mTvMyselfLogin'", TextView.class);
    target.mSmrMyself = Utils.findRequiredViewAsType(source, R.id.smr_myself, "field 'mSmrMyself'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_checkin, "field 'mBtnCheckin' and method 'onClick'");
    target.mBtnCheckin = Utils.castView(view, R.id.btn_checkin, "field 'mBtnCheckin'", Button.class);
    btnCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vipTime, "field 'mTvVipTime'", TextView.class);
    // Rows without a fragment field only get the click listener, and their description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.rl_mywallet, "method 'onClick'");
    rlMywalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collectBook, "method 'onClick'");
    rlCollectBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_browserRecord, "method 'onClick'");
    rlBrowserRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_topup, "method 'onClick'");
    btnTopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rewardRecord, "method 'onClick'");
    rlRewardRecordView = view;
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
    MySelfFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // The fragment's view fields become null, and any code that uses them after unbind fails with
    // a NullPointerException.
    target.mImgMyselfHeadPic = null;
    target.mRlMyAccount = null;
    target.mCbNight = null;
    target.mTvBookEgold = null;
    target.mTvMyselfName = null;
    target.mTvMyselfLogin = null;
    target.mSmrMyself = null;
    target.mBtnCheckin = null;
    target.mIvVip = null;
    target.mTvVipTime = null;

    // Removing the listeners drops the anonymous listeners that hold the fragment, so the views no
    // longer keep it reachable.
    rlMyAccountView.setOnClickListener(null);
    rlMyAccountView = null;
    btnCheckinView.setOnClickListener(null);
    btnCheckinView = null;
    rlMywalletView.setOnClickListener(null);
    rlMywalletView = null;
    rlCollectBookView.setOnClickListener(null);
    rlCollectBookView = null;
    rlBrowserRecordView.setOnClickListener(null);
    rlBrowserRecordView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    btnTopupView.setOnClickListener(null);
    btnTopupView = null;
    rlRewardRecordView.setOnClickListener(null);
    rlRewardRecordView = null;
  }
}

/*
 * Connects MyAccountActivity to its layout by finding each view by id and storing it in the
 * activity's @BindView fields. The six clickable views also get a listener that forwards the click
 * to target.onClick, where the view id picks the action. The one-argument constructor searches the
 * window's decor view, so it can only run after the activity's content view is set. unbind
 * reverses every step: it clears the fields and listeners and can succeed only once.
 */
package com.calverel.reader.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverel.reader.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * Each clickable view is kept so unbind() can remove its listener.
   */
  private View ivBackView;

  private View rlChangePwdView;

  private View rlBindAccountView;

  private View tvOutLoginView;

  private View rvNickNameView;

  private View rlSexView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the whole window as the search root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when no
    // view has this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only read, never clicked, so no extra View reference is kept for unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAccountHeader = Utils.findRequiredViewAsType(source, R.id.iv_accountHeader, "field 'mIvAccountHeader'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'mTvNickName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_changePwd, "field 'mRlChangePwd' and method 'onClick'");
    target.mRlChangePwd = Utils.castView(view, R.id.rl_changePwd, "field 'mRlChangePwd'", RelativeLayout.class);
    rlChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bindAccount, "field 'mRlBindAccount' and method 'onClick'");
    target.mRlBindAccount = Utils.castView(view, R.id.rl_bindAccount, "field 'mRlBindAccount'", RelativeLayout.class);
    rlBindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outLogin, "field 'mTvOutLogin' and method 'onClick'");
    target.mTvOutLogin = Utils.castView(view, R.id.tv_outLogin, "field 'mTvOutLogin'", TextView.class);
    tvOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no field for this view; this class keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rv_nickName, "method 'onClick'");
    rvNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    rlSexView = view;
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
    MyAccountActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so the binding is marked used even if a later step fails.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAccountHeader = null;
    target.mTvNickName = null;
    target.mTvSex = null;
    target.mRlChangePwd = null;
    target.mRlBindAccount = null;
    target.mTvOutLogin = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlChangePwdView.setOnClickListener(null);
    rlChangePwdView = null;
    rlBindAccountView.setOnClickListener(null);
    rlBindAccountView = null;
    tvOutLoginView.setOnClickListener(null);
    tvOutLoginView = null;
    rvNickNameView.setOnClickListener(null);
    rvNickNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
  }
}

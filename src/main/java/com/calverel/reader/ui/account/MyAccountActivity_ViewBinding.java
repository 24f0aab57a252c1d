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

/**
 * Binds the views and click handlers of MyAccountActivity. unbind() must reverse everything the
 * constructor sets.
 */
public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * Each clickable view is kept so unbind() can remove its listener; the numeric suffix is the
   * view's resource id value.
   */
  private View view2131296431;

  private View view2131296583;

  private View view2131296577;

  private View view2131296780;

  private View view2131296615;

  private View view2131296599;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // The view must be present here because this layout entry is both a field and a click target,
    // then it is cast to the field type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAccountHeader = Utils.findRequiredViewAsType(source, R.id.iv_accountHeader, "field 'mIvAccountHeader'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'mTvNickName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_changePwd, "field 'mRlChangePwd' and method 'onClick'");
    target.mRlChangePwd = Utils.castView(view, R.id.rl_changePwd, "field 'mRlChangePwd'", RelativeLayout.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bindAccount, "field 'mRlBindAccount' and method 'onClick'");
    target.mRlBindAccount = Utils.castView(view, R.id.rl_bindAccount, "field 'mRlBindAccount'", RelativeLayout.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outLogin, "field 'mTvOutLogin' and method 'onClick'");
    target.mTvOutLogin = Utils.castView(view, R.id.tv_outLogin, "field 'mTvOutLogin'", TextView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rv_nickName and rl_sex only get click listeners; there are no fields for them.
    view = Utils.findRequiredView(source, R.id.rv_nickName, "method 'onClick'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view2131296599 = view;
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
    // Calling unbind() a second time throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAccountHeader = null;
    target.mTvNickName = null;
    target.mTvSex = null;
    target.mRlChangePwd = null;
    target.mRlBindAccount = null;
    target.mTvOutLogin = null;

    // Listeners are detached so the views no longer hold anonymous classes that reference the
    // activity.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
  }
}

/*
 * Connects TopUpActivity's annotated fields and its onClick method to the views in its layout. The
 * constructor finds each view by id under the source view, which defaults to the window's decor
 * view, casts it to the field's type and stores it on the target. The back view, the two row views
 * and the top-up button also get a DebouncingOnClickListener that forwards to target.onClick.
 * unbind reverses this by clearing the fields and listeners; a second call throws because target
 * is already null.
 */
package com.calverel.reader.ui.wallet;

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
import com.calverel.reader.ui.view.TopUpGridView;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these four views.
   */
  private View ivBackView;
  private View rlWxView;
  private View rlAliView;
  private View btnTopupView;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Searches from the window's decor view, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView=view;
    // DebouncingOnClickListener ignores a click that follows another handled click too closely, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mGvTopup = Utils.findRequiredViewAsType(source, R.id.gv_topup, "field 'mGvTopup'", TopUpGridView.class);
    target.mCbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'mCbWx'", CheckBox.class);
    target.mCbAli = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'mCbAli'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'mRlWx' and method 'onClick'");
        target.mRlWx = Utils.castView(view, R.id.rl_wx, "field 'mRlWx'", RelativeLayout.class);
        rlWxView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'mRlAli' and method 'onClick'");
        target.mRlAli = Utils.castView(view, R.id.rl_ali, "field 'mRlAli'", RelativeLayout.class);
        rlAliView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_topup, "field 'mBtnTopup' and method 'onClick'");
        target.mBtnTopup = Utils.castView(view, R.id.btn_topup, "field 'mBtnTopup'", Button.class);
        btnTopupView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpActivity target = this.target;
    // target also serves as the bound flag. Clearing it first makes a repeated unbind fail
    // straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mGvTopup = null;
    target.mCbWx = null;
    target.mCbAli = null;
    target.mRlWx = null;
    target.mRlAli = null;
    target.mBtnTopup = null;
    target.mTvExplain = null;

      ivBackView.setOnClickListener(null);
      ivBackView=null;
      rlWxView.setOnClickListener(null);
      rlWxView=null;
      rlAliView.setOnClickListener(null);
      rlAliView=null;
      btnTopupView.setOnClickListener(null);
      btnTopupView=null;
  }
}

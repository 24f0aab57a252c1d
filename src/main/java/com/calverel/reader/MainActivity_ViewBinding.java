/*
 * Butter Knife binder that finds sample_text, assigns it to MainActivity's field and routes its
 * clicks to onClick. unbind reverses both steps and may run only once.
 */
package com.calverel.reader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View sampleTextView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sample_text, "field 'mTvSampleText' and method 'onClick'");
    target.mTvSampleText = Utils.castView(view, R.id.sample_text, "field 'mTvSampleText'", TextView.class);
    sampleTextView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSampleText = null;

    // Removing the listener stops the view holding a reference back to the activity.
    sampleTextView.setOnClickListener(null);
    sampleTextView = null;
  }
}

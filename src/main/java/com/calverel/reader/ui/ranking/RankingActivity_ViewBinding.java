/*
 * Looks up the toolbar and title views for a RankingActivity and writes them into its fields,
 * after the base class binds its own views. unbind clears this class's fields first and then lets
 * the base class release its views.
 */
package com.calverel.reader.ui.ranking;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseTabActivity_ViewBinding;

public class RankingActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  private RankingActivity target;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    // With no explicit view, lookups start from the window's decor view, so the whole activity
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    // A second unbind fails at once, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mToolbarTitle = null;

    // Runs after this class's fields are nulled, so the base binding releases its views last.
    super.unbind();
  }
}

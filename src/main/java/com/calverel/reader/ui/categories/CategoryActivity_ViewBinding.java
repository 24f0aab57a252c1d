/*
 * Binds the activity's toolbar on top of the views bound by the base tab activity's binding, and
 * clears it again on unbind.
 */
package com.calverel.reader.ui.categories;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseTabActivity_ViewBinding;

public class CategoryActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  private CategoryActivity target;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // The base binding's views are released after the toolbar.
    super.unbind();
  }
}

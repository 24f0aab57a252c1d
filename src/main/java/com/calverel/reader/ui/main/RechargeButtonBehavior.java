/*
 * Moves a floating view in step with the collapsing header (the view with id scrolling_header)
 * inside a CoordinatorLayout. The coordinator calls layoutDependsOn to pick the header as the
 * dependency, which also stores it in a weak reference. It then calls onDependentViewChanged
 * whenever the header moves, and that call pins the child near the header's right edge. It also
 * slides the child vertically between two offsets according to how far the header has collapsed.
 */
package com.calverel.reader.ui.main;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.calverel.reader.R;

import java.lang.ref.WeakReference;

public class RechargeButtonBehavior extends CoordinatorLayout.Behavior<View> {
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private WeakReference<View> dependentView;

    public RechargeButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the header view is accepted as a dependency, and it is remembered here so its
        // resources can be read later.
        if (dependency != null && dependency.getId() == R.id.scrolling_header) {
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Resources resources = getDependentView().getResources();

        // The fraction of the header still expanded is 1 minus the header's shift over its
        // collapsible range. For example, with height 300, collapsed height 100 and translationY
        // -100, percent = 1 - 100/200 = 0.5.
        float percent = 1.0f - Math.abs(dependency.getTranslationY() /
                (dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height)));

        float endY = resources.getDimension(R.dimen.target_recharge_offset_y);
        float startY = resources.getDimension(R.dimen.init_recharge_offset_y);
        // Right-aligns the child: header width minus the margin minus the child's own width.
        float translationX = dependency.getWidth() - resources.getDimension(R.dimen.init_recharge_margin_x) - child.getWidth();

        child.setTranslationX(translationX);
        // Interpolates linearly, so percent 1 gives startY and percent 0 gives endY.
        child.setTranslationY(endY + (startY - endY) * percent);

        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }
}

/*
 * Moves and fades the child view as the scrolling header is dragged, as a CoordinatorLayout
 * behavior. layoutDependsOn picks the header out by id and keeps a weak reference to it.
 * onDependentViewChanged turns the header's translation into a 0 to 1 progress value. That value
 * drives the child's vertical offset and alpha, and resets its left margin.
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

public class FeaturedTitleBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * onDependentViewChanged reads resources through this reference, so a header must have been
     * matched here first.
     */
    private WeakReference<View> dependentView;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public FeaturedTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the scrolling_header view counts as a dependency, and each match replaces the
        // stored reference.
        if (dependency == null || dependency.getId() != R.id.scrolling_header) return false;
        dependentView = new WeakReference<>(dependency);
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Resources resources = getDependentView().getResources();

        // 滚动定位
        float range = dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height);
        float tabTranslation = dependency.getTranslationY();
        // For example, a header height of 300 with a collapsed height of 100 gives a range of 200;
        // a translation of -50 then gives a progress of 0.75.
        float progress = 1 - Math.abs(tabTranslation / range);

        float targetOne = resources.getDimension(R.dimen.target_featured_title_offset_y);
        float targetTwo = resources.getDimension(R.dimen.init_featured_title_offset_y);
        // Progress 1 (header not moved) gives the init offset, and progress 0 (fully collapsed)
        // gives the target offset.
        float targetY = targetOne + (targetTwo - targetOne) * progress;
        child.setTranslationY(targetY);

        // 更新margin
        int margin_left = (int) resources.getDimension(R.dimen.searchbar_margin_left);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The left margin is set from searchbar_margin_left, and the top, right and bottom margins
        // go back to zero on every change.
        layoutParams.setMargins(margin_left, 0, 0, 0);
        child.setLayoutParams(layoutParams);

        // 更新透明度
        child.setAlpha(progress);


        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }
}

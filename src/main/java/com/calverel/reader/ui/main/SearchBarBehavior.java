/*
 * Animates a search bar as the scrolling_header collapses in a CoordinatorLayout. layoutDependsOn
 * selects the header and keeps a weak reference to it. onDependentViewChanged then runs on each
 * header move: it derives how much of the header is still expanded, slides the bar vertically
 * between two dimension offsets, and widens its right margin as the header collapses, which
 * narrows the bar.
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

public class SearchBarBehavior extends CoordinatorLayout.Behavior<View> {
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private WeakReference<View> dependentView;

    public SearchBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.scrolling_header) {
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Resources resources = getDependentView().getResources();

        // The expanded fraction is 1 at full height and 0 once the header has shifted by its whole
        // collapsible range (height minus collapsed height).
        float percent = 1.0f - Math.abs(dependency.getTranslationY() /
                (dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height)));

        float endY = resources.getDimension(R.dimen.collapsed_float_offset_y);
        float startY = resources.getDimension(R.dimen.init_searchbar_offset_y);
        float translationY = endY + (startY - endY) * percent;

        child.setTranslationY(translationY);

        // The right margin starts equal to the left margin at percent 1 and grows by
        // collapsed_margin_right at percent 0. At percent 0.5 it adds half of that extra margin.
        int marginRight = (int) (resources.getDimension(R.dimen.searchbar_margin_left) + resources.getDimension(R.dimen.collapsed_margin_right) * (1.0f - percent));
        int marginLeft = (int) (resources.getDimension(R.dimen.searchbar_margin_left));

        CoordinatorLayout.LayoutParams p
                = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The top and bottom margins are reset to 0. The params are set again so the new margins
        // trigger a layout pass.
        p.setMargins(marginLeft, 0, marginRight, 0);
        child.setLayoutParams(p);

        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }
}

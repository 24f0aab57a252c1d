package com.calverel.reader.ui.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calverel.reader.R;

import java.lang.ref.WeakReference;

/**
 * Moves the view with id scrolling_header for the featured list below it: scrolling the list up
 * first collapses the header by up to its height less collapsed_header_height, and scrolling down
 * past the list's top expands it again. The list follows the header, and the search bar, recharge
 * button and title follow it through their own behaviors.
 */
public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior<View> {
    private WeakReference<View> dependentView;

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.scrolling_header) {
            // Held weakly, so the behavior does not keep the header view alive.
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
            int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // As tall as what the collapsed header leaves, so that the list reaches the bottom then.
        int height = View.MeasureSpec.getSize(parentHeightMeasureSpec)
                - (int) child.getResources().getDimension(R.dimen.collapsed_header_height);
        // Takes the parent's exact width. The height is clamped at 0, so a parent shorter than the
        // collapsed header gives no negative size.
        child.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentWidthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(height, 0), View.MeasureSpec.EXACTLY));
        // Returning true tells CoordinatorLayout that the child is measured here, so it skips its
        // own measuring.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The list copies the header's offset, so it stays just below the header as the header
        // moves.
        child.setTranslationY(dependency.getTranslationY());
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child,
            @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Takes only vertical scrolls; horizontal ones go on to the list alone.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child,
            @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // While scrolling up (dy > 0), the header moves first. The part it takes is reported as
        // consumed, so the list scrolls only the rest.
        if (dy > 0) {
            consumed[1] = moveHeader(-dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child,
            @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int type) {
        // Scroll-down left over once the list is at its top (dyUnconsumed < 0) expands the header.
        // Anything beyond the header's range is dropped.
        if (dyUnconsumed < 0) {
            moveHeader(-dyUnconsumed);
        }
    }

    /**
     * Moves the header by dy (negative is up) within its range; returns how far it went up.
     */
    private int moveHeader(int dy) {
        // Needs layoutDependsOn to have found the header first.
        View header = dependentView.get();
        float range = header.getHeight() - header.getResources().getDimension(R.dimen.collapsed_header_height);
        float from = header.getTranslationY();
        // Clamped to [-range, 0]. Example: height 300 and collapsed 100 give a range of 200. From
        // -150, a dy of -80 lands on -200 and 50 is returned.
        float to = Math.max(-range, Math.min(0, from + dy));
        header.setTranslationY(to);
        // Positive while collapsing. While expanding it is negative, and onNestedScroll ignores
        // it.
        return (int) (from - to);
    }
}

// Stand-in for SmartRefreshLayout 1.x (not the real library), written for this app.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view. Pulling down at the top refreshes, pulling up at the bottom loads more;
 * the header/footer slide in with the content (the content is translated, the bars sit just
 * outside the layout's bounds and are clipped when idle).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshHeader mHeader;
    private final RefreshFooter mFooter;
    private final int mBarHeight;
    private final int mTouchSlop;
    private View mContent;
    private boolean mEnableRefresh = true, mEnableLoadMore = true;
    /**
     * Both flags start false here. In the library, auto load more starts enabled.
     */
    private boolean mEnableOverScrollDrag, mEnableAutoLoadMore;
    private boolean mRefreshing, mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;
    private int mDragDirection; // 0 idle, 1 pulling down, -1 pulling up
    private final Runnable mAutoRefresh = this::autoRefresh;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight));
        moveTo(0);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Only stored: this stand-in never drags the content past its edges without a header/footer. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh now; false if refresh is disabled or a refresh/load is already running. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) return false;
        mRefreshing = true;
        mHeader.onStateChanged(true);
        moveTo(mBarHeight);
        // Unlike the library, which calls onRefresh only after its header animation reaches the
        // refreshing state, this stub calls the listener synchronously inside autoRefresh.
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    /** Posts {@link #autoRefresh()} after the delay; false if a refresh/load is already running. */
    @Override
    public boolean autoRefresh(int delayMillis) {
        // The library also returns false here when refresh is disabled. This stub still posts the
        // call and returns true, and the posted autoRefresh() then does nothing.
        if (mRefreshing || mLoading) return false;
        removeCallbacks(mAutoRefresh);
        postDelayed(mAutoRefresh, delayMillis);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.onStateChanged(false);
            // The header snaps back at once. The library waits briefly and animates the header
            // away first.
            moveTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooter.onStateChanged(false);
            // This also resets at once, where the library animates the footer away.
            moveTo(0);
        }
        return this;
    }

    private void startLoadMore() {
        mLoading = true;
        mFooter.onStateChanged(true);
        moveTo(-mBarHeight);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    /** Shifts content and bars by offset (positive: header shows, negative: footer shows). */
    private void moveTo(int offset) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
        mHeader.getView().setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.getView().setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    // ---- content tracking ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent != null || child == mHeader.getView() || child == mFooter.getView()) return;
        mContent = child;
        // View.setOnScrollChangeListener exists only from API 23. Below that, scrolling never
        // triggers auto load more in this stub.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> checkAutoLoadMore());
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) mContent = null;
    }

    private void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && mEnableLoadMore && !mLoading && !mRefreshing && mContent != null
                && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoRefresh);
        super.onDetachedFromWindow();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows a drag; returns true while this layout owns the gesture. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0 && !mRefreshing && !mLoading) {
                    if (dy > mTouchSlop && mEnableRefresh && !canScroll(-1)) mDragDirection = 1;
                    else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(1)) mDragDirection = -1;
                }
                if (mDragDirection != 0) {
                    int offset = (int) (dy / 2);
                    offset = mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                    moveTo(Math.max(-2 * mBarHeight, Math.min(2 * mBarHeight, offset)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection == 0) break;
                int offset = (int) ((ev.getY() - mDownY) / 2);
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                mDragDirection = 0;
                if (release && offset >= mBarHeight) autoRefresh();
                else if (release && offset <= -mBarHeight) startLoadMore();
                else moveTo(0);
                return true;
        }
        return mDragDirection != 0;
    }

    private boolean canScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), height = getPaddingTop() + getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthSpec, 0, heightSpec, 0);
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + getPaddingLeft() + getPaddingRight();
            height += mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
        int barWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int barHeight = MeasureSpec.makeMeasureSpec(mBarHeight, MeasureSpec.EXACTLY);
        mHeader.getView().measure(barWidth, barHeight);
        mFooter.getView().measure(barWidth, barHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        mHeader.getView().layout(0, -mBarHeight, w, 0);
        mFooter.getView().layout(0, h, w, h + mBarHeight);
        if (mContent != null && mContent.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Layout params of the content child (margins are honoured). */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

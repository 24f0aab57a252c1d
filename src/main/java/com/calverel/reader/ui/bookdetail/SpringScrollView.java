/*
 * A NestedScrollView with elastic overscroll. When the content is already at its top or bottom and
 * the finger keeps dragging, the single child is laid out shifted by half the finger movement. On
 * release or cancel it is put back at its saved position and a 300 ms translate animation is
 * started. The normal rect both records the resting position and marks whether the child is
 * displaced.
 */
package com.calverel.reader.ui.bookdetail;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class SpringScrollView extends NestedScrollView {

    private View inner;// 孩子View
    private float y;// 点击时y坐标
    private Rect normal = new Rect();// 矩形(这里只是个形式，只是用于判断是否需要动画。)

    public SpringScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is moved; with no child, inner stays null and touches go straight
        // to NestedScrollView.
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner != null) {
            commOnTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /***
     * 触摸事件
     *
     * @param ev
     */
    public void commOnTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isNeedAnimation()) {
                    animation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float preY = y;
                float nowY = ev.getY();
                // Example: previous y 200 and new y 230 (finger moving down) give deltaY -30, so
                // at an edge the child moves down 15 px; integer halving means a deltaY of 1 moves
                // nothing.
                int deltaY = (int) (preY - nowY);
                y = nowY;
                // 当滚动到最上或者最下时就不会再滚动，这时移动布局
                if (isNeedMove()) {
                    if (normal.isEmpty()) {
                        // 保存正常的布局位置
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(),
                                inner.getBottom());
                    }
                    // 移动布局
                    inner.layout(inner.getLeft(), inner.getTop() - deltaY / 2, inner.getRight(),
                            inner.getBottom() - deltaY / 2);
                }
                break;
            default:
                break;
        }

    }


    public void animation() {
        TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        ta.setDuration(300);
        inner.startAnimation(ta);
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        // Emptying normal ends the displaced state, so the next drag at an edge saves a fresh
        // resting position.
        normal.setEmpty();

    }

    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    public boolean isNeedMove() {
        // scrollY 0 is the top, and offset, the child's height minus this view's height, is the
        // largest scroll. For example, a 1500 px child in a 1000 px view gives offset 500, so
        // scrollY 500 is the bottom.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offset) {
            return true;
        }
        return false;
    }
}

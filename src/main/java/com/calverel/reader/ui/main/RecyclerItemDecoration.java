/*
 * Adds grid-style spacing between RecyclerView items: every item gets a bottom gap and, unless it
 * opens a row, a left gap of the same size.
 */
package com.calverel.reader.ui.main;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration{

    // 每行的列数
    private int itemNum;
    // 条目间距
    private int itemSpace;

    public RecyclerItemDecoration(int itemSpace, int itemNum) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = itemSpace;
        // Uses the adapter position modulo the column count. With itemNum 3, positions 0, 3, 6 get
        // no left gap. An itemNum of 0 would make the modulo throw.
        if (parent.getChildLayoutPosition(view) % itemNum == 0) {
            // 每行第一列左间距为0
            outRect.left = 0;
        } else {
            // 其他列设置左间距
            outRect.left = itemSpace;
        }
    }
}

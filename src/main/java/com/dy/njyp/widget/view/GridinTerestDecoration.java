/*
 * Splits the column spacing evenly into left and right offsets per cell and adds the spacing below
 * each cell.
 */
package com.dy.njyp.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interest grid: spacing pixels between the spanCount columns (none at the outer edges) and below
 * every row.
 */
public class GridinTerestDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    public GridinTerestDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // A cell's left offset plus the previous cell's right offset equals spacing, and the outer
        // edges get 0. For example, spanCount 3 and spacing 30 give columns left/right 0/20, 10/10
        // and 20/0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}

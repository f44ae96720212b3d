/*
 * Gives every item a right offset of space pixels, and gives the first item a left inset equal to
 * MvpUtils.dip2px(16).
 */
package com.dy.jypnew.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.jypnew.util.MvpUtils;

public class SpacesRightItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesRightItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every item, including the last, so the row also ends with trailing space.
        outRect.right = space;
        if (parent.getChildPosition(view) == 0) {   //第一项额外设置左边距
                outRect.left= MvpUtils.dip2px(16.0F);
        }

    }
}

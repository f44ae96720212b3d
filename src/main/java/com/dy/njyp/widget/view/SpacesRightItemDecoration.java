/*
 * A RecyclerView decoration that gives every item space pixels on its right. The first item also
 * gets 16dp on its left.
 */
package com.dy.njyp.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.njyp.util.MvpUtils;

public class SpacesRightItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesRightItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //right间距
        outRect.right = space;

        //left间距
        if (parent.getChildPosition(view)==0){
            // For example, with space 20, item 0 gets 16dp left and 20px right, and every other
            // item only 20px right.
            outRect.left = MvpUtils.dip2px(16.0F);
        }
    }
}

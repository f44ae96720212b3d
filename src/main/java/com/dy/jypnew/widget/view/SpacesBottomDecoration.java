/*
 * Adds space pixels below the last adapter item only, leaving the offsets of every other item
 * unchanged.
 */
package com.dy.jypnew.widget.view;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesBottomDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesBottomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Log.i("asdfasd",""+parent.getAdapter().getItemCount());
        // With 5 items, only position 4 gets the bottom offset; getAdapter() is dereferenced, so
        // the RecyclerView needs an adapter.
        if (parent.getChildPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = space;
        }

    }
}

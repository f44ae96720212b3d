/*
 * A RecyclerView decoration that adds space pixels below the last item only, so the list ends with
 * a gap. Other items get no offset.
 */
package com.dy.njyp.widget.view;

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
        // Logs the item count on every call. The RecyclerView must have an adapter.
        Log.i("asdfasd",""+parent.getAdapter().getItemCount());
        int position = parent.getChildPosition(view);
        int lastIndex = parent.getAdapter().getItemCount() - 1;

        //bottom边距
        if (position == lastIndex){
            outRect.bottom = space;
        }

    }
}

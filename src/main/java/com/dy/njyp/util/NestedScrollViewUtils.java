/*
 * Forwards each scroll position change of a NestedScrollView to one registered listener, together
 * with the view itself, so a page can react to the offset, for example by changing a title bar as
 * y grows.
 */
package com.dy.njyp.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 能把滚动位置告诉页面的 NestedScrollView
 */
public class NestedScrollViewUtils extends NestedScrollView {
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(NestedScrollViewUtils scrollView, int x, int y, int oldx, int oldy);
    }

    public NestedScrollViewUtils(Context context) {
        super(context);
    }

    public NestedScrollViewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewUtils(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The parent runs first, so its own scroll handling is finished before the listener reads
        // the positions.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling works as usual and nothing is reported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

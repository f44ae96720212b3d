/*
 * While sliding is disabled it answers false to both touch hooks, so it neither takes touches from
 * its children nor drags pages.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class SlidingViewPager extends ViewPager {
    private boolean mSlidingEnable = true;

    public SlidingViewPager(Context context) {
        super(context);
    }

    public SlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlidingEnable(boolean slidingEnable) {
        mSlidingEnable = slidingEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the ViewPager's own handling isn't run at all, so no drag state starts.
        return mSlidingEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSlidingEnable && super.onTouchEvent(ev);
    }
}

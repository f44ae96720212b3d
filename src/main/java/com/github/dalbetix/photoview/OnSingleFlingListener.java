/*
 * Receives a fling's two motion events and velocities and returns a boolean.
 */
package com.github.dalbetix.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}

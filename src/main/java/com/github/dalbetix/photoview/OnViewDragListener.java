package com.github.dalbetix.photoview;

/**
 * Callback when the user drags the view
 */
public interface OnViewDragListener {
    /**
     * Same dx, dy pair as OnGestureListener.onDrag, but usable outside the package.
     */
    void onDrag(float dx, float dy);
}

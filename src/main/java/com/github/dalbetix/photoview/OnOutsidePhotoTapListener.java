package com.github.dalbetix.photoview;

import android.widget.ImageView;

/**
 * Interface definition for a callback to be invoked when the ImageView
 * is tapped with a single tap.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive the x and y coordinates of the outside area of a a photo that has been tapped. Note that
     * the coordinates are NOT relative
     * to the Matrix of the displayed Drawable, for that use {OnPhotoTapListener}.
     *
     * @param imageView The ImageView that was tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}

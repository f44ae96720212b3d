/*
 * Turns taps into play/pause and like callbacks through a GestureDetector, which tells a single
 * tap from a double tap by waiting out the double-tap timeout. A double tap also adds a heart
 * image at the touch point that grows, rises and fades, then removes itself. Both listeners are
 * optional and may be set at any time after construction.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dy.njyp.R;

/**
 * Touch layer over a feed page: a single tap asks to play or pause, a double tap likes the video
 * and floats a heart up from the tapped point.
 */
public class LikeView extends FrameLayout {
    private static final int HEART_SIZE_DP = 90;
    private OnLikeListener mOnLikeListener;
    private OnPlayPauseListener mOnPlayPauseListener;
    private final GestureDetector mGestureDetector;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what gets the view the rest of the gesture; returning
                // false would lose every tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only when no second tap followed, so a double tap never also toggles
                // playback.
                if (mOnPlayPauseListener != null) mOnPlayPauseListener.onPlayOrPause();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                addHeart(e.getX(), e.getY());
                if (mOnLikeListener != null) mOnLikeListener.onLikeListener();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private void addHeart(float x, float y) {
        int size = (int) (HEART_SIZE_DP * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.icon_homelike);
        addView(heart, new LayoutParams(size, size));
        // Centres the heart horizontally on the tap with its bottom edge at the tap. For example,
        // at density 3 the heart is 270px, so a tap at (500, 800) places it at (365, 530).
        heart.setX(x - size / 2f);
        heart.setY(y - size);
        // Over 700 ms it scales to 1.5x, rises one heart height and fades out. The end action
        // removes the view so hearts don't pile up as children.
        heart.animate().scaleX(1.5f).scaleY(1.5f).translationYBy(-size).alpha(0f).setDuration(700)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                }).start();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        mOnLikeListener = onLikeListener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener onPlayPauseListener) {
        mOnPlayPauseListener = onPlayPauseListener;
    }

    /**
     * A double tap calls onLikeListener; its callers implement either it or like() (to which it
     * passes on by default).
     */
    public interface OnLikeListener {
        /**
         * An implementer that overrides neither this nor like gets nothing beyond the heart.
         */
        default void onLikeListener() {
            like();
        }

        default void like() {
        }

        default void unlike() {
        }
    }

    public interface OnPlayPauseListener {
        void onPlayOrPause();
    }
}

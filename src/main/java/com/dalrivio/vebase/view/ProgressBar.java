/*
 * Keeps one progress value that touch input and setProgress both pass through update, which clamps
 * it, redraws and notifies the listener. onDraw and onTouchEvent share the same geometry: a track
 * inset by the thumb radius at each end.
 */
package com.dalrivio.vebase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider for a value from 0 to 1: a track, its filled part, a thumb and, over the
 * thumb, a label (the percentage, or the custom text). The listener hears every change: drags as
 * from the user, with state 0 while the finger moves and 1 when it lifts; setProgress as not from
 * the user, with state 1.
 */
public class ProgressBar extends View {
    public interface OnProgressChangedListener {
        void onProgressChanged(ProgressBar view, float progress, boolean isFormUser, int state);
    }

    public interface CustomTextListener {
        String getText(float progress);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mProgress;
    private OnProgressChangedListener mListener;
    private CustomTextListener mTextListener;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        update(progress, false, 1);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public void setCustomTextListener(CustomTextListener listener) {
        mTextListener = listener;
        invalidate();
    }

    private void update(float progress, boolean fromUser, int state) {
        // Clamping comes first, so the listener only sees 0..1: a drag past the right end reports
        // 1.
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
        // The listener is called on every update, even when the value did not change.
        if (mListener != null) {
            mListener.onProgressChanged(this, mProgress, fromUser, state);
        }
    }

    private float thumbRadius() {
        return 8 * mDensity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * thumbRadius();
        // Maps the finger's x onto the inset track: with density 1, a 216 px wide view has a 200
        // px track, so x = 108 gives (108 - 8) / 200 = 0.5. A view too narrow for the thumbs keeps
        // the current value.
        float progress = width <= 0 ? mProgress : (event.getX() - thumbRadius()) / width;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over a drag that starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                update(progress, true, 0);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(progress, true, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                update(progress, true, 1);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        // The track runs one thumb radius above the bottom padding, leaving room above it for the
        // label.
        float y = getHeight() - r - getPaddingBottom();
        float x = r + (getWidth() - 2 * r) * mProgress;
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(0x66FFFFFF);
        canvas.drawLine(r, y, getWidth() - r, y, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawLine(r, y, x, y, mPaint);
        canvas.drawCircle(x, y, r, mPaint);
        // The default label is the rounded percentage: 0.5 draws 50.
        String text = mTextListener != null ? mTextListener.getText(mProgress) : Math.round(mProgress * 100) + "";
        // Centred on the thumb, because the paint aligns text to CENTER, and two radii above the
        // track line.
        canvas.drawText(text, x, y - 2 * r, mPaint);
    }
}

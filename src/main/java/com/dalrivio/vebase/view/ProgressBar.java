package com.dalrivio.vebase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with a thumb, progress 0..1. Drags report (bar, progress, true, state) with
 * state 0 while moving and 1 on release; setProgress reports with false. A custom text listener
 * turns the progress into the label drawn over the thumb.
 */
public class ProgressBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(ProgressBar progressBar, float progress, boolean isFromUser, int state);
    }

    public interface CustomTextListener {
        String getText(float progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private OnProgressChangedListener listener;
    private CustomTextListener textListener;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
        if (listener != null) listener.onProgressChanged(this, this.progress, false, 1);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setCustomTextListener(CustomTextListener textListener) {
        this.textListener = textListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            progress = Math.max(0f, Math.min(1f, (event.getX() - getPaddingLeft()) / width));
            invalidate();
        }
        if (listener != null) listener.onProgressChanged(this, progress, true, action == MotionEvent.ACTION_UP ? 1 : 0);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), y = getHeight() / 2f;
        float x = left + (right - left) * progress;
        paint.setStrokeWidth(4);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, 12, paint);
        String text = textListener != null ? textListener.getText(progress) : Math.round(progress * 100) + "";
        canvas.drawText(text, x - paint.measureText(text) / 2, y - 20, paint);
    }
}

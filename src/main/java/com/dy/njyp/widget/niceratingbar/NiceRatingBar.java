/*
 * Draws five stars in a row and fills them from the left by the rating, clipping a partly filled
 * star to the fractional part. Every size comes from the height: each star sits in a square as
 * tall as the view, with a fixed gap between squares. The star outline is rebuilt in onSizeChanged
 * and reused by onDraw for every star. A touch either sets a whole-star rating and reports it on
 * lift, or, on a read-only bar, only reports the tap.
 */
package com.dy.njyp.widget.niceratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dy.njyp.R;

/**
 * 五颗星的评分条：rating 0 到 5，小数按比例填充一颗星。Enable 时点第几颗星就评几分并回调；
 * Disable 时只显示，点击回调 onRatingEnable。xml 里用 nrb_ratingStatus 设初始状态（默认 Enable）
 */
public class NiceRatingBar extends View {
    private static final int COUNT = 5;
    private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint off = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float gap;
    private float rating;
    private RatingStatus ratingStatus = RatingStatus.Enable;
    private OnRatingChangedListener listener;

    public NiceRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4dp gap in pixels, e.g. 12px at density 3.
        gap = 4 * getResources().getDisplayMetrics().density;
        on.setColor(ContextCompat.getColor(context, R.color.c_FFF000));
        off.setColor(ContextCompat.getColor(context, R.color.c_3A3A42));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceRatingBar);
        ratingStatus = RatingStatus.values()[a.getInt(R.styleable.NiceRatingBar_nrb_ratingStatus, 0)];
        a.recycle();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamped to 0..5, so 7 stores 5 and -1 stores 0; fractions are kept for partial fill.
        this.rating = Math.max(0, Math.min(COUNT, rating));
        invalidate();
    }

    public RatingStatus getRatingStatus() {
        return ratingStatus;
    }

    public void setRatingStatus(RatingStatus ratingStatus) {
        this.ratingStatus = ratingStatus;
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no height given the bar is 16dp tall. The width it asks for through resolveSize is
        // five squares plus four gaps plus padding, e.g. height 48 and gap 12 give 5*48 + 4*12 =
        // 288px.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (16 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(heightMeasureSpec);
        int w = (int) (COUNT * h + (COUNT - 1) * gap) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        star.reset();
        // The path is centred in the first h-by-h square; onDraw translates it for the others.
        float r = h / 2f, cx = r, cy = r;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            // The ten points alternate between outer tips at radius r and inner corners at 0.4 r,
            // 36 degrees apart, starting straight up.
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (len * Math.cos(angle)), y = cy + (float) (len * Math.sin(angle));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (size + gap), 0);
            canvas.drawPath(star, off);
            // The part of star i to fill, e.g. rating 3.4 gives 1 for stars 0 to 2, 0.4 for star 3
            // and 0 for star 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // The filled star covers the empty one only up to that fraction of the square;
                // restore drops the clip before the next star.
                canvas.clipRect(0, 0, size * fill, size);
                canvas.drawPath(star, on);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ratingStatus == RatingStatus.Disable) {
            // Returning false lets the touch go to the parent instead.
            if (listener == null) return false;
            if (event.getAction() == MotionEvent.ACTION_UP) listener.onRatingEnable();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each slot is height + gap wide, and the slot under the finger becomes the rating. x
            // is floored at 1, so a touch at or left of the first star gives 1. For example,
            // height 48 and gap 12 with x = 130 gives ceil(130/60) = 3; touches past the end are
            // clamped to 5 by setRating.
            setRating((float) Math.ceil(Math.max(x, 1) / (getHeight() + gap)));
            // The rating follows the finger on down and move but is reported once, on lift.
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onRatingChanged(rating);
        }
        return true;
    }
}

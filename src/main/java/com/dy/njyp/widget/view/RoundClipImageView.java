/*
 * Clips the image to a circle or rounded rectangle and strokes the same outline as a border. The
 * clip path is built in onSizeChanged from the radius and corner flag fixed by the subclass
 * constructors. onDraw draws the image inside the clip, then the border on top.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * 裁成圆形（radiusDp 小于 0）或圆角矩形的图片，外加一圈描边；topOnly 只圆上面两个角
 */
public class RoundClipImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final boolean topOnly;

    protected RoundClipImageView(Context context, AttributeSet attrs, float radiusDp, boolean topOnly, @ColorRes int borderColor) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A negative value, as the circle subclasses pass, selects the circle branch.
        this.radius = radiusDp * density;
        this.topOnly = topOnly;
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
        border.setColor(ContextCompat.getColor(context, borderColor));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = border.getStrokeWidth() / 2;
        // Insets by half the 1dp stroke so the border lies inside the view, e.g. at density 3 the
        // stroke is 3px and the rect runs from 1.5 to w - 1.5.
        rect.set(half, half, w - half, h - half);
        clip.reset();
        if (radius < 0) {
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, Path.Direction.CW);
        } else {
            float b = topOnly ? 0 : radius;
            // The radii go top-left, top-right, bottom-right, bottom-left as x/y pairs; with
            // topOnly both bottom pairs are 0.
            clip.addRoundRect(rect, new float[]{radius, radius, radius, radius, b, b, b, b}, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring before drawing the border keeps the stroke from being clipped.
        canvas.restoreToCount(save);
        canvas.drawPath(clip, border);
    }
}

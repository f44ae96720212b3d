/*
 * Paints its text with a horizontal linear gradient between two colour resources, spanning the
 * view's width.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dy.njyp.R;

/**
 * 文字从左到右渐变着色（#56FFC1 到 #3DE0FF，同 bg_round4_gra）
 */
public class GradientColorTextView extends AppCompatTextView {
    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader is rebuilt on each size change because its end point is the width in pixels.
        // CLAMP keeps glyphs beyond either end in the end colours.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, ContextCompat.getColor(getContext(), R.color.c_56FFC1),
                ContextCompat.getColor(getContext(), R.color.c_3DE0FF), Shader.TileMode.CLAMP));
    }
}

/*
 * A ConstraintLayout composite that, once its children are inflated, looks up a title text view, a
 * second text view, a NiceRatingBar and five progress bars by id. Only the title view is kept in a
 * field, and setArrData writes text into it.
 */
package com.dy.jypnew.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dy.jypnew.R;
import com.dy.jypnew.widget.niceratingbar.NiceRatingBar;

public class RatingBar extends ConstraintLayout implements View.OnClickListener{
    private TextView tile;
    private String mStarTotal = "";

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setArrData(String num) {
        // tile is assigned in onFinishInflate, so calling this before inflation has finished
        // throws a NullPointerException.
        this.tile.setText(num);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen here because the layout's children exist only after inflation completes.
        tile = findViewById(R.id.textView);
        TextView num = findViewById(R.id.textView2);
        NiceRatingBar niceRatingBar = findViewById(R.id.niceRatingBar);
        ProgressBar bar5 = findViewById(R.id.bar5);
        ProgressBar bar4 = findViewById(R.id.bar4);
        ProgressBar bar3 = findViewById(R.id.bar3);
        ProgressBar bar2 = findViewById(R.id.bar2);
        ProgressBar bar1 = findViewById(R.id.bar1);


    }


    @Override
    public void onClick(View v) {

    }
}

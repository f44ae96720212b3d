/*
 * A ConstraintLayout whose one working method, setArrData, sets the text of a title TextView found
 * after inflation. onFinishInflate also looks up a second text view, a NiceRatingBar and five
 * progress bars by id, holding them in local variables. The onClick override has an empty body.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dy.njyp.R;
import com.dy.njyp.widget.niceratingbar.NiceRatingBar;

public class RatingBar extends ConstraintLayout implements View.OnClickListener {

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView tile;
    private String mStarTotal = "";

    public void setArrData(String data) {
        // Works only after onFinishInflate. Before that, tile is null.
        tile.setText(data);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The title and textView2 ids come from com.dy.njyp.R, while the rating and progress bar
        // ids come from com.dy.jypnew.R. All of them must be in the inflated layout.
        tile = findViewById(R.id.textView);
        TextView textView2 = findViewById(R.id.textView2);
        NiceRatingBar niceRatingBar = findViewById(com.dy.jypnew.R.id.niceRatingBar);
        ProgressBar bar5 = findViewById(com.dy.jypnew.R.id.bar5);
        ProgressBar bar4 = findViewById(com.dy.jypnew.R.id.bar4);
        ProgressBar bar3 = findViewById(com.dy.jypnew.R.id.bar3);
        ProgressBar bar2 = findViewById(com.dy.jypnew.R.id.bar2);
        ProgressBar bar1 = findViewById(com.dy.jypnew.R.id.bar1);
    }


    @Override
    public void onClick(View v) {

    }


}

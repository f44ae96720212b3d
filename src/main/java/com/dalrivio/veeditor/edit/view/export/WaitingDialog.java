/*
 * Builds its view in code rather than from a layout file: a vertical, centered column holding the
 * title text, the message text and a horizontal bar scaled 0 to 100. Callers then only push a
 * title and a fraction into it.
 */
package com.dalrivio.veeditor.edit.view.export;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog of long jobs (export, reverse): a title, a message with the percentage done and a
 * progress bar.
 */
public class WaitingDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final ProgressBar progressBar;

    public WaitingDialog(Context context) {
        super(context);
        // Converts 16 dp to pixels by the screen density, e.g. 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        messageView = new TextView(context);
        // The horizontal style attribute is needed here, because the default ProgressBar style is
        // an indeterminate spinner that shows no set progress.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 matches the whole percent that setProgress1 computes.
        progressBar.setMax(100);
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /**
     * Puts the title into titleView inside the custom layout rather than into the window's title
     * bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** progress runs 0..1: ("合成中", 0.42f) shows "合成中 42%". */
    public void setProgress1(String message, float progress) {
        // Clamps before scaling, so 1.3f shows 100% and -0.2f shows 0%; rounding turns 0.426f into
        // 43, and that one integer feeds both the text and the bar.
        int percent = Math.round(Math.max(0f, Math.min(1f, progress)) * 100);
        messageView.setText(message + " " + percent + "%");
        progressBar.setProgress(percent);
    }
}

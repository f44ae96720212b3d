package com.dy.njyp.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dy.njyp.R;

/**
 * Progress dialog of the app self-update download: a line of text and a 0-100 bar.
 */
public class UpdateDialog extends Dialog {
    private TextView mTextView;
    private ProgressBar mProgressBar;
    private CharSequence mText;
    private int mProgress;

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Callers build the views before the first show; show() calling it again keeps them. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mProgressBar != null) return;
        setContentView(R.layout.dialog_update_progress);
        mTextView = findViewById(R.id.update_progress_text);
        mProgressBar = findViewById(R.id.update_progress);
        setTextViewText(mText);
        setProgressBar(mProgress);
    }

    public void setTextViewText(CharSequence text) {
        mText = text;
        if (mTextView != null && text != null) mTextView.setText(text);
    }

    public void setProgressBar(int progress) {
        mProgress = progress;
        if (mProgressBar != null) mProgressBar.setProgress(progress);
    }
}

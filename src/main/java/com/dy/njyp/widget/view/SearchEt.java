/*
 * A LinearLayout meant to hold a search EditText and a delete icon. It declares a text watcher
 * that calls showDelIv while the field has at least one character and hideDelIv when it is empty.
 * hideDelIv is also called once after inflation. showDelIv, hideDelIv and onClick have empty
 * bodies here.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchEt extends LinearLayout implements View.OnClickListener {
    private ImageView qbbValidatorDelIv;
    private EditText qbbValidatorEt;
    public SearchEt(Context context) {
        super(context);
    }


    public SearchEt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the children are inflated, so the delete state starts hidden.
        hideDelIv();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Needs qbbValidatorEt to be non-null when the watcher runs. Any single character,
            // even a space, counts as text.
            if (qbbValidatorEt.getText().toString().length() >= 1) {
                showDelIv();
            } else {
                hideDelIv();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
    }

    public void showDelIv() {
    }

    public void hideDelIv() {
    }
}

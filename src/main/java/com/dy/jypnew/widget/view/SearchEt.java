/*
 * A LinearLayout meant to hold a search EditText with a clear icon. Its TextWatcher calls
 * showDelIv when the field has at least one character and hideDelIv when it is empty.
 * onFinishInflate sets the hidden state first.
 */
package com.dy.jypnew.widget.view;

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
    private  EditText qbbValidatorEt;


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
        // Sets the initial state to hidden before any text arrives.
        hideDelIv();

    }
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The field is read instead of s, and a single character, even a space, is enough to
            // show the clear icon.
            if (qbbValidatorEt.getText().toString().length() >= 1) {
                showDelIv();//如果输入框输入了字符串则显示清空按钮
            } else {
                hideDelIv();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void hideDelIv() {

    }

    public void showDelIv() {

    }

    @Override
    public void onClick(View view) {

    }
}

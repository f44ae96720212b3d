/*
 * Wraps the codeEt EditText, looked up once inflation finishes, and watches every change to its
 * text. Once the text is longer than six characters, each change runs Regex.isMobileNO on the
 * trimmed text and shows a toast when the check fails. Every change also calls showDelIv when text
 * is present and hideDelIv when it is empty.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dy.jypnew.R;
import com.dy.njyp.util.Regex;
import com.dy.njyp.util.ToastUtil;

public class verification extends LinearLayout implements View.OnClickListener {

    public verification(Context context) {
        super(context);
    }

    public verification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public verification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain codeEt; before inflation finishes the field is null, so
        // initPhone would throw.
        qbbValidatorEt = (EditText) findViewById(R.id.codeEt);
        qbbValidatorEt.addTextChangedListener(textWatcher);
        hideDelIv();
    }

    public void initPhone(String realPhone) {
        // setText fires the watcher, so a seeded value longer than six characters that fails the
        // check shows the toast at once.
        qbbValidatorEt.setText(realPhone);
    }

    private EditText qbbValidatorEt;

    public EditText getQbbValidatorEt() {
        return qbbValidatorEt;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // From the seventh character on, every edit reruns the check, so the toast can appear
            // on each keystroke.
            if (getQbbValidatorEt().getText().toString().length() > 6) {
                if (!Regex.isMobileNO(String.valueOf(qbbValidatorEt.getText()).trim())) {
                    ToastUtil.INSTANCE.toast("验证码错误");
                }

            }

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

    public void hideDelIv() {
    }

    public void showDelIv() {
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * A LinearLayout wrapper around a phone-number EditText, found by id after inflation. On every
 * text change it removes characters that Regex.numberFilter rejects and keeps the cursor at the
 * matching place. Once the text reaches 11 or more characters and fails Regex.isMobileNO, it shows
 * a toast. It then calls showDelIv or hideDelIv depending on whether the field is empty. Those two
 * methods and onClick have empty bodies here.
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

public class PhoneEt extends LinearLayout implements View.OnClickListener {
    private EditText qbbValidatorEt;
    public PhoneEt(Context context) {
        super(context);
    }

    public PhoneEt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        qbbValidatorEt = findViewById(R.id.qbbValidatorEt);
        qbbValidatorEt.addTextChangedListener(textWatcher);
        // Called once after inflation, so the delete state starts as hidden.
        hideDelIv();
    }

    TextWatcher textWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = qbbValidatorEt.getText().toString();
            String filtered = Regex.numberFilter(text);
            // The text is rewritten only when filtering changed it. setText calls this watcher
            // again, and this equality check is what stops the repeat once the text no longer
            // changes.
            if (!text.equals(filtered)) {
                // Clamps the cursor into [0, length], because getSelectionEnd returns -1 when the
                // field has no selection.
                int sel = Math.max(0, Math.min(qbbValidatorEt.getSelectionEnd(), text.length()));
                // The new cursor is the length of the filtered text before the old cursor. For
                // example, if the filter drops 'a', "13a5" with the cursor at 3 becomes "135" with
                // the cursor at 2.
                int newSel = Regex.numberFilter(text.substring(0, sel)).length();
                qbbValidatorEt.setText(filtered);
                // min keeps the cursor from going past the end of the shorter text.
                qbbValidatorEt.setSelection(Math.min(newSel, filtered.length()));
            }

            // Runs on the text after filtering, trimmed. The toast appears again on each further
            // change while the number stays invalid.
            if (getQbbValidatorEt().getText().toString().length() >= 11 && !Regex.isMobileNO(String.valueOf(qbbValidatorEt.getText()).trim())){
                ToastUtil.INSTANCE.toast("手机号不正确！");
            }

            // Reads the text again, because setText above may have changed it.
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

    public void initPhone(String phone){
        // setText triggers the watcher, so filtering and the toast also apply to this first value.
        // Call this only after inflation, once qbbValidatorEt is set.
        qbbValidatorEt.setText(phone);
    }


    @Override
    public void onClick(View v) {

    }

    public void showDelIv() {
    }

    public EditText getQbbValidatorEt() {
        return qbbValidatorEt;
    }

    public void hideDelIv() {
    }
}

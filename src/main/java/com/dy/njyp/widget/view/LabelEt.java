/*
 * A LinearLayout wrapper that finds an EditText and a delete icon among its inflated children. It
 * shows the icon only while the field holds text. Both views are public, so the host screen reads
 * and clears the text itself.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dy.njyp.R;

/**
 * 带标签的EditText
 */
public class LabelEt extends LinearLayout {
    public EditText releaseet;
    private int lenth = -1;
    private int selectIndex = 0;
    public ImageView qbbValidatorDelIv;
    public LabelEt(Context context) {
        super(context);
    }


    public LabelEt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelEt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
       // The lookups happen here because child views from XML exist only after inflation. The
       // layout must contain both ids.
       qbbValidatorDelIv=findViewById(R.id.qbbValidatorDelIv);
        // The watcher is registered right after this lookup, so each later edit updates the icon.
        releaseet = findViewById(R.id.qbbValidatorpassword);
        //实时监听
        releaseet.addTextChangedListener(textWatcher);
    }

    /**
     * This field is initialized before any constructor body runs, so it already exists when
     * onFinishInflate registers it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the EditText directly rather than the Editable argument. Any single character,
            // even a space, shows the icon. GONE removes the icon from the layout so it takes no
            // space.
            if (releaseet.getText().toString().length() > 0){
                qbbValidatorDelIv.setVisibility(VISIBLE);
            }else{
                qbbValidatorDelIv.setVisibility(GONE);
            }
        }
    };




}

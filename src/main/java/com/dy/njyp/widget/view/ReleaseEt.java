/*
 * Watches the publish page's EditText for '#' topics. After each edit it skips empty text and
 * edits that leave the length unchanged, then records the cursor and length. When the text
 * contains '#', it takes the word after the last '#', up to the first space, logs it, and builds a
 * TObject with rule "#" and that word. getTextWithSpan builds a SpannableString that colors each
 * #topic in colorAccent.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dy.jypnew.R;
import com.dy.njyp.util.TEUtile.TObject;

/**
 * 发布页面@ 话题文本
 */
public class ReleaseEt extends LinearLayout {
    public EditText releaseet;
    /**
     * Text length at the last processed edit. Starting at -1 means the first non-empty text always
     * differs.
     */
    private int lenth = -1;
    /**
     * Cursor start recorded at the last processed edit.
     */
    private int selectIndex = 0;

    public ReleaseEt(Context context) {
        super(context);
    }


    public ReleaseEt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReleaseEt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain an EditText with this id, because the watcher is registered on
        // it next.
        releaseet = findViewById(R.id.releaseet);
        //实时监听
        releaseet.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing the field returns before lenth is updated, so lenth keeps its old value.
            if (releaseet.getText().toString().isEmpty()) {
                return;
            }
            // An edit that keeps the length is skipped, for example overtyping one selected
            // character.
            if (releaseet.getText().toString().length() == lenth) {
                return;
            }
            // The cursor and length are stored before the '#' check, so text without '#' still
            // updates them.
            selectIndex = releaseet.getSelectionStart();
            lenth = releaseet.getText().toString().length();
            //监听是否有#输入
            if (releaseet.getText().toString().contains("#")) {
                getTextWithSpanPople(releaseet.getText().toString());

            }

        }
    };


    /**
     * 为#话题着色
     *
     * @param text
     * @return
     */
    private SpannableString getTextWithSpan(String oldText, String signName, String text) {
        //#
        String[] data = text.split("#");
        //#啊啊
        String string = "";
        SpannableString ss = new SpannableString(text);
        // Starts at 1 because data[0] is the text before the first '#'. For "hi #a b #c", i=1
        // gives "#a b ": its first space is at 2 and it starts at 3, so [3,5) colors "#a". i=2
        // gives "#c", which has no space, so it is colored from lastIndexOf('#')=8 to the end.
        for (int i = 1; i < data.length; i++) {
            string = "#" + data[i];
            //话题名称到空格为止
            int lenthnow = string.indexOf(" ");
            //显示当前输入框所有的带颜色的话题
            int lenths = text.indexOf(string);
            // A topic with no space runs to the end of the text, so the span starts at the last
            // '#'.
            if (lenthnow == -1) {
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.dy.njyp.R.color.colorAccent)), text.lastIndexOf("#"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // lenths is the first occurrence of the segment, so the span covers '#' plus the
                // topic name up to the space.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.dy.njyp.R.color.colorAccent)), lenths, lenthnow + lenths, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (text.endsWith("#")) {
        }
        return ss;
    }

    private void getTextWithSpanPople(String text) {
        //#
        String[] data = text.split("#");
        // split drops trailing empty strings, so text ending in '#' uses the segment before it.
        // For example, "x #a #" gives ["x ", "a "] and the topic "a".
        if (data.length > 1) {
            // The last element is everything after the final kept '#'. "hi #topic more" gives
            // "topic more".
            String strings = data[data.length - 1];
            String[] value = strings.split(" ");
            // A segment made only of spaces splits into an empty array, which this check skips.
            if (value.length > 0) {
                Log.i("jjjjj", "" + value[0]);
                setEtDy(value[0]);
            }
        }
    }


    private void setEtDy(String dyid) {
        // The TObject is built locally with rule "#" and the topic word as its text.
        TObject bean = new TObject();
        bean.setObjectRule("#");
        bean.setObjectText(dyid);
    }
}

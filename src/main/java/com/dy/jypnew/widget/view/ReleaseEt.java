/*
 * A LinearLayout wrapper around an EditText that watches edits for #-topics. After each change
 * that alters the text length, the watcher records the cursor position and length; if the text
 * contains a #, it takes the first word after the last # and passes it to setEtDy, which puts that
 * word and the rule "#" on a new TObject. getTextWithSpan builds a SpannableString that colors
 * #-topics with colorAccent.
 */
package com.dy.jypnew.widget.view;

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
import com.dy.jypnew.util.TEUtile.TObject;

public class ReleaseEt  extends LinearLayout {
    /**
     * Null until onFinishInflate runs.
     */
    public EditText releaseet;
    /**
     * Last seen text length; it starts at -1 so the first non-empty text always counts as a
     * change.
     */
    private int lenth = -1;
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
        releaseet = findViewById(R.id.releaseet);
        // textWatcher is a field initializer, so it already exists when inflation finishes and can
        // be attached here.
        releaseet.addTextChangedListener(textWatcher);

    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text returns before lenth is updated, so clearing the field keeps the old
            // length on record.
            if (releaseet.getText().toString().isEmpty()){
                return;
            }
            int now = releaseet.getText().toString().length();
            // Edits that keep the length, such as replacing one character with another, are
            // skipped and never rescanned.
            if (now == lenth) return;
            selectIndex = releaseet.getSelectionStart();  //输入后光标位置
            lenth = releaseet.getText().toString().length(); //输入的字数设置为旧值
            if (releaseet.getText().toString().contains("#")) {
                getTextWithSpanPople(releaseet.getText().toString());
            }

        }
    };

    /*
     *   将文本中以 # 开头的话题标记为强调色
     * */
    private SpannableString getTextWithSpan(String key1, String key2, String title) {
        // For "a #foo bar #baz", split gives ["a ", "foo bar ", "baz"]; index 0 is the text before
        // the first # and is skipped because i starts at 1.
        String[] split = title.split("#");
        //要显示的数据
        SpannableString spanString = new SpannableString(title);
        for (int i = 1; i < split.length; i++) {
            String ss;
            ss = "#" + split[i];
            //从当前关键字查找  ，返回匹配到的第一次出现的索引
            int stage = ss.indexOf(" ");
            //从头查找，返回匹配到的第一次出现的索引
            int indexKey1 = title.indexOf(ss);
            if (stage == -1) {  // 匹配不到空格说明话题在文本末尾
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), title.lastIndexOf("#"), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {

                /*
                 * new ForegroundColorSpan(getResources().getColor(R.color.colorAccent))
                 * 这个参数表示   关键字的颜色
                 *
                 * indexKey1  表示  关键字开始位置的索引
                 * indexKey1 + stage  表示   关键字结束位置的索引
                 * */

                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), indexKey1, indexKey1 + stage, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            boolean b = title.endsWith("#");

        }
        return spanString;
    }

    //取最后一个 # 之后的话题名
    private void getTextWithSpanPople(String title){
        // For "hi #tag more", split gives ["hi ", "tag more"], and splitting the last piece on
        // spaces yields "tag"; for "hi #", split drops the trailing empty piece, leaving length 1,
        // so nothing happens.
        String[] split = title.split("#");
        if (split.length>1){
            String[] pople = split[split.length - 1].split(" ");
            // A space right after the last # makes pople[0] the empty string.
            if (pople.length>0){
                Log.i("jjjjj",""+pople[0]);
                setEtDy(pople[0]);
            }
        }
    }
    private void setEtDy(String name){
        TObject tObject=new TObject();
        tObject.setObjectRule("#");
        tObject.setObjectText(name);
    }

}

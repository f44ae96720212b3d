/*
 * An EditText that keeps a list of tag objects, each stored as its rule string followed by its
 * text, colors every place a tag's text appears, and treats each tag as one block. setObject and
 * setContent add entries to mTObjectsList and insert text at the cursor. The TextWatcher then
 * recolors the field after each edit. When text gets shorter with the cursor inside a tag, the
 * whole tag is selected so the next delete removes it. onSelectionChanged pushes the cursor out of
 * tags. getObjects, getCotent, getPopleId and getTopId read the same list back, and the last three
 * only count tags whose text is still in the field.
 */
package com.dy.njyp.util.TEUtile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dy.njyp.R;
import com.dy.njyp.util.MvpUtils;

import java.util.ArrayList;
import java.util.List;

public class TEditText extends AppCompatEditText {
    private static final int FOREGROUND_COLOR = Color.parseColor("#56FFC1");

    private static final int BACKGROUND_COLOR = Color.parseColor("#ffffff");


    /**
     * Compared with the new length in afterTextChanged to detect a deletion; the deletion branches
     * that return early skip the update, so it can keep an older, larger value.
     */
    private int preTextLength = 0;// 输入框上一次的内容长度
    private int mForegroundColor = FOREGROUND_COLOR;
    private int mBackgroundColor = BACKGROUND_COLOR;
    /**
     * Order matters: the scans below look for each entry's text starting from where an earlier
     * search stopped.
     */
    private List<TObject> mTObjectsList = new ArrayList<>();


    public TEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0 and 1 are positions in R.styleable.TEditText and must match its entries,
        // background first and foreground second.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TEditText);
        mBackgroundColor = ta.getColor(0, BACKGROUND_COLOR);
        mForegroundColor = ta.getColor(1, FOREGROUND_COLOR);
        ta.recycle();
        init();
    }

    public TEditText(Context context) {
        this(context, null);
    }

    public TEditText(Context context, AttributeSet attrs) {
        // Falls back to the platform editTextStyle so the view looks like a normal EditText when
        // no style is given.
        this(context, attrs, R.attr.editTextStyle);
    }

    // 控制光标的位置使其不允许在话题中间
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The super constructor can call this before field initializers run, so the list may still
        // be null here.
        if (mTObjectsList == null || mTObjectsList.size() == 0) {
            return;
        }
        //遍历保存的objects列表进行选择开始位置和结束位置的判定
        int j = 0;
        int start = 0;
        // For each tag, finds the occurrence that contains the cursor, counting the tag's end but
        // not its start. Example: in "@bob hi" with the cursor at 2, "@bob" spans 0 to 4, so the
        // cursor moves to 5, past the trailing space; at the very end of the text it moves to 4
        // instead. The setSelection call re-enters this method, but 5 is outside the tag, so it
        // stops there.
        while (j < mTObjectsList.size()) {
            String str = mTObjectsList.get(j).getObjectText();
            int l = getText().toString().length();
            while (true) {
                start = getText().toString().indexOf(str, start);
                int end = start + str.length();
                if (start != -1) {
                    if (!(selStart > start && selStart <= end)) {
                        start = end;
                        continue;
                    }
                    if (end + 1 > l) setSelection(end);
                    else setSelection(end + 1);
                }
                // start is not reset for the next tag; a -1 left from a failed search makes
                // indexOf start from 0 again.
                j++;
                break;
            }
        }
    }

    private void init() {

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //取得edittext中的内容
                Editable editContent = getText();
                //取得当前现在的字符长度
                int currentLength = s.toString().length();
                //内容变短时（删除操作）做整块处理
                if (currentLength < preTextLength) {
                    // Runs only on deletion, after the text has already changed.
                    int selectStart = getSelectionStart();
                    int selectEnd = getSelectionEnd();
                    //有选中内容时把与选中内容相同的标签移除，否则选中光标所在的整个标签
                    if (selectStart != selectEnd) {
                        // With a range selected, every tag whose text equals the selected text is
                        // dropped from the list.
                        String subSpanStr = getText().toString().substring(selectStart, selectEnd);
                        for (int i = 0; i < mTObjectsList.size(); i++) {
                            //如果当前的标签内容和当前选中的内容相等的话则从列表中移除掉
                            TObject textEntity = mTObjectsList.get(i);
                            if (subSpanStr.equals(textEntity.getObjectText())) {
                                mTObjectsList.remove(textEntity);
                            }
                        }
                        // Returns without updating preTextLength or recoloring.
                        return;
                    } else {
                        if (mTObjectsList != null && mTObjectsList.size() > 0) {
                            int numIndex = 0;//上一个标签结束的位置，用于顺位取下一个symbol
                            for (int i = 0; i < mTObjectsList.size(); i++) {
                                String et = mTObjectsList.get(i).getObjectText();
                                numIndex = getText().toString().indexOf(et, numIndex);
                                if (numIndex != -1) {
                                    // A cursor inside a tag or on either edge of it (except
                                    // position 0) selects the whole tag and highlights it.
                                    // Example: deleting the space in "@bob xyz" leaves "@bobxyz"
                                    // with the cursor at 4, which is the end of "@bob", so 0 to 4
                                    // is selected.
                                    if (selectStart != 0 && selectStart >= numIndex
                                            && selectStart <= (numIndex + et.length())) {
                                        setSelection(numIndex, numIndex + et.length());
                                        // 选中背景色
                                        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(mBackgroundColor);
                                        editContent.setSpan(backgroundColorSpan, numIndex, numIndex + et.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        return;
                                    }
                                    // Moving past this occurrence lets a repeated tag text match
                                    // its next copy; a -1 is left as is, so the next search
                                    // restarts from 0.
                                    numIndex += et.length();
                                }
                            }
                        }
                    }
                }
                preTextLength = currentLength;

                // Recolors from the current text, so tags that were just typed or inserted get
                // their color.
                refreshEditTextUI(editContent.toString());
            }
        });

    }


    /**
     * Adds a new ForegroundColorSpan over every occurrence of every tag; no existing spans are
     * removed first.
     */
    private void refreshEditTextUI(String content) {
        if (mTObjectsList.size() == 0) {
            return;
        }

        // An empty field means no tag can be present, so the list is cleared.
        if (TextUtils.isEmpty(content)) {
            mTObjectsList.clear();
            return;
        }

        Editable mEditable = getText();
        int len = mEditable.length();
        int skipLenght = 0;//当前的查找位置，用于顺位取下一个topic

        for (int j = 0; j < mTObjectsList.size(); j++) {
            String topicText = mTObjectsList.get(j).getObjectText();
            while (skipLenght <= len) {
                // After the inner loop ends, skipLenght is -1, so the next tag's search covers the
                // whole text again.
                skipLenght = content.indexOf(topicText, skipLenght);
                if (skipLenght == -1) {
                    break;
                }
                // 改变选中文本的颜色
                int end = skipLenght + topicText.length();

                ForegroundColorSpan span = new ForegroundColorSpan(mForegroundColor);
                mEditable.setSpan(span, skipLenght, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                skipLenght += topicText.length();
            }
        }
    }

    /**
     * Both rule and text must be non-empty. The passed object's text is rewritten to rule plus
     * text, so passing the same object twice prefixes the rule twice. Example: rule "#" and text
     * "tea" are stored as "#tea", and "#tea " is inserted.
     */
    public void setObject(TObject object) {
        if (object == null) {
            return;
        }
        String rule = object.getObjectRule();
        String text = object.getObjectText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(rule)) {
            return;
        }
        text = rule + text;
        object.setObjectText(text);
        mTObjectsList.add(object);
        int index = getSelectionStart();
        Editable edit = getText();
        // getSelectionStart is -1 when the field has no cursor; in that case the object is still
        // listed but nothing is inserted.
        if (index >= 0) {
            edit.insert(index, text + " ");
            // Collapses any selection to its start.
            setSelection(getSelectionStart());
        }
    }

    public void setContent(Context mContext, String content) {


        if (TextUtils.isEmpty(content)) return;

        // Every match becomes a tag with no rule set, so getPopleId and getTopId never count it.
        List<String> mStrList = MvpUtils.subMatcherSymbol(content);
        SpannableStringBuilder mSpannableStringBuilder = null;
        for (int j = 0; j < mStrList.size(); j++) {
            TObject object = new TObject();
            object.setObjectText(mStrList.get(j));
            mTObjectsList.add(object);
            mSpannableStringBuilder = new StringFormatUtil(mContext, content, mStrList.get(j), R.color.c_2A76F4).getResult();

        }


        int index = getSelectionStart();
        Editable edit = getText();
        if (index >= 0) {
            // Only the plain string is inserted, so any styling from StringFormatUtil is dropped
            // and the color comes from the TextWatcher.
            edit.insert(index, (mSpannableStringBuilder == null ? content : mSpannableStringBuilder.toString()) + " ");
            setSelection(getSelectionStart());
        }

    }

    public List<TObject> getObjects() {
        List<TObject> resultsTObjectList = new ArrayList<>();
        if (mTObjectsList == null || mTObjectsList.size() <= 0) {
            return resultsTObjectList;
        }
        for (int i = 0; i < mTObjectsList.size(); i++) {
            TObject TObject = mTObjectsList.get(i);
            String text = TObject.getObjectText();
            // Changes the list's own entries, so later lookups match the text without its rule.
            TObject.setObjectText(text.replace(TObject.getObjectRule(), ""));
            resultsTObjectList.add(TObject);
        }
        return resultsTObjectList;
    }

    public String getCotent() {
        // 空格处理
        String content = getText().toString().trim();
        if (mTObjectsList == null || mTObjectsList.size() <= 0) {
            return content;
        }
        List<String> linkedTexts = new ArrayList<>();
        for (int i = 0; i < mTObjectsList.size(); i++) {
            String text = mTObjectsList.get(i).getObjectText();
            // Tags that are gone from the field are skipped, and repeated tag texts are wrapped
            // only once. Because replace changes every occurrence, each copy still gets a link.
            if (!content.contains(text) || linkedTexts.contains(text)) {
                continue;
            }
            linkedTexts.add(text);
            // 改变为可转化Html的标签
            String longText = String.format("<a href=%s>%s</a>",mTObjectsList.get(i).getId(),text);
            content = content.replace(text,longText);
        }
        return content;
    }


    public String getPopleId(){
        String strId = "";
        // 空格处理
        String content = getText().toString().trim();
        if (mTObjectsList != null && mTObjectsList.size() > 0) {
            for (int i = 0; i < mTObjectsList.size(); i++) {
                String text = mTObjectsList.get(i).getObjectText();
                // Only tags with rule "@" whose text is still in the field; ids are joined with
                // commas and then passed through MvpUtils.trimend.
                if (TextUtils.equals("@",mTObjectsList.get(i).getObjectRule()) && content.contains(text)) {
                    strId += mTObjectsList.get(i).getId()+",";
                }


            }
        }
        return MvpUtils.trimend(strId,",");
    }


    public String getTopId(){
        String strId = "";
        // 空格处理
        String content = getText().toString().trim();
        if (mTObjectsList != null && mTObjectsList.size() > 0) {
            for (int i = 0; i < mTObjectsList.size(); i++) {
                String text = mTObjectsList.get(i).getObjectText();
                // Same as getPopleId, but for tags with rule "#".
                if (TextUtils.equals("#",mTObjectsList.get(i).getObjectRule()) && content.contains(text)) {
                    strId += mTObjectsList.get(i).getId()+",";
                }

            }
        }
        return MvpUtils.trimend(strId,",");
    }


}

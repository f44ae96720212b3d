/*
 * An EditText that mixes plain text, emoji image spans and tagged "@" and "#" insertions, with the
 * tags tracked in insertModelList. insertSpecialStr and insertText add tags and record their
 * models; that list is the shared state read by cursor snapping, backspace handling, the text
 * watcher and the export methods. While the user types, checkReal scans back from each edit to
 * report a live "#" or "@" token to the listener, and after every change resolveDeleteSpecialStr
 * drops models whose text has vanished. getCotent, getDraftCotent, getRichContent and
 * getRichInsertList turn the text and the list into HTML, or into bare text plus tag data.
 */
package com.dy.njyp.util.TEUtile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.dalrivio.vebase.listener.OnEditTextUtilJumpListener;
import com.dalrivio.vebase.model.InsertModel;

import java.util.ArrayList;
import java.util.List;

public class RealRichEditor extends AppCompatEditText {
    private static String TAG = "RichEditor";
    private static final int BACKGROUND_COLOR = Color.parseColor("#FFDEAD");
    /**
     * Each constructor overwrites this with its own application context, so ParseIconResId,
     * insertIcon and the duplicate toast need at least one editor to have been constructed first.
     */
    private static Context mContext;

    private OnEditTextUtilJumpListener editTextAtUtilJumpListener; // at或者话题的输入监听
    /**
     * Default 55; insertIcon checks it directly, while the framework length filter exists only
     * after the attribute constructor or setEditTextMaxLength.
     */
    private int maxLength = 55;//最大字体数量
    /**
     * Emoji bounds in pixels, taken from ScreenUtils.dp2px(context, 20) in both constructors.
     */
    private int size;//表情的大小
    private List<InsertModel> insertModelList = new ArrayList<>(); //保存at和话题的实体
    /**
     * When set, the first fixedLength characters act as a protected prefix: backspace at its end
     * is swallowed, and a cursor at 0 is pushed to fixedLength while any tag is recorded.
     */
    private boolean hasFixed = false;
    private int fixedLength = 0;
    /**
     * Passed to the parent's requestDisallowInterceptTouchEvent at the start of every touch event.
     */
    private boolean isRequest = false;

    public final static String INSERT_TYPE_AT = "insert_type_at";
    public final static String INSERT_TYPE_TOPIC = "insert_type_topic";

    public RealRichEditor(Context context) {
        super(context);
        this.mContext = context.getApplicationContext();
        size = ScreenUtils.dp2px(context, 20);
        initView();
    }


    public RealRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context.getApplicationContext();
        // The layout preview returns here, so it gets no length filter, emoji size or listeners.
        if (isInEditMode()) return;
        // Only this constructor installs the length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        size = ScreenUtils.dp2px(context, 20);
        initView();
    }

    public void setHasFixed(boolean hasFixed, int fixedLength) {
        this.hasFixed = hasFixed;
        this.fixedLength = fixedLength;
    }

    public void setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener editTextAtUtilJumpListener) {
        this.editTextAtUtilJumpListener = editTextAtUtilJumpListener;
    }

    public List<InsertModel> getInsertModelList() {
        return insertModelList;
    }

    /**
     * 根据资源名称获取资源id
     *
     * @param imageName 图片名
     */
    public static int ParseIconResId(String imageName) {
        // Keeps the middle of the name: a name of length n yields n-2 characters, and a name
        // shorter than two characters makes substring throw.
        imageName = imageName.substring(1, imageName.length() - 1);
        // mContext is static and holds the application context.
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    /**
     * 插入表情
     *
     * @param staticFace 表情名称
     */
    public void insertIcon(String staticFace) {
        // The name itself stays in the text under the image, so its length counts toward the
        // limit; with 50 characters and maxLength 55, a 5-character name fits and a 6-character
        // one is silently refused.
        if (getText().toString().length() + staticFace.length() <= maxLength) {
            Drawable drawable = ContextCompat.getDrawable(mContext, ParseIconResId(staticFace));
            if (drawable == null) {
                return;
            }
            drawable.setBounds(0, 0, size, size);
            ImageSpan imageSpan = new ImageSpan(drawable);
            SpannableString spannableString = new SpannableString(staticFace);
            // The span covers the whole name so it renders as one image of size by size pixels.
            spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // getSelectionStart is -1 when there is no cursor; clamping to 0 inserts at the front
            // instead.
            int index = Math.max(getSelectionStart(), 0);
            Editable editable = getText();
            SpannableStringBuilder builder = new SpannableStringBuilder(editable);
            builder.insert(index, spannableString);
            // Replacing the whole text fires the TextWatcher, so checkReal and
            // resolveDeleteSpecialStr run on the new content.
            setText(builder);
            setSelection(index + spannableString.length());
        }
    }

    private void initView() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 添加
                final String realTopic = s.toString();
                // s is the full text after the change; start and count locate the inserted
                // characters, so count is 0 for a pure deletion.
                checkReal(realTopic, start, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除
                resolveDeleteSpecialStr();
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of delete is handled; returning true consumes it and the
                // editor then removes nothing itself.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectionStart = getSelectionStart();
                    // Backspace right after the fixed prefix is consumed, so the prefix cannot be
                    // shortened from its end.
                    if (hasFixed && selectionStart == fixedLength) {
                        return true;
                    } else {
                        return checkDel(getText().toString(), selectionStart);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 检查是否在实时输入状态
     */
    private void checkReal(String s, int start, int length) {
        String temp;
        // Each window runs from i to the end of the inserted text and grows leftward; a space or
        // "\b" ends the search, and "#" is tested before "@". Typing "o" into "hi #to" (start 5,
        // count 1) gives "o", "to", then "#to", which reports notifyTopicReal("to", 3, 6).
        for (int i = start; i >= 0; i--) {
            temp = s.substring(i, start + length);
            if (!TextUtils.isEmpty(temp)) {
                if (temp.contains(" ")) {
                    break;
                } else if (temp.contains("\b")) {
                    break;
                } else if (temp.contains("#")) {
                    if (editTextAtUtilJumpListener != null) {
                        // Passes the window without its first character, plus the window's start
                        // and end offsets.
                        editTextAtUtilJumpListener.notifyTopicReal(temp.substring(1, temp.length()), i, start + length);
                    }
                    return;
                } else if (temp.contains("@")) {
                    if (editTextAtUtilJumpListener != null) {
                        editTextAtUtilJumpListener.notifyAtReal(temp.substring(1, temp.length()), i, start + length);
                    }
                    return;
                }
            }
        }
        // This is called after every change that is not a topic or at report.
        if (editTextAtUtilJumpListener != null) {
            editTextAtUtilJumpListener.notifyNotText();
        }
    }

    /**
     * 1.判断是否文本中是否存在特殊字符
     * 2.删除话题内容
     */
    private boolean checkDel(String s, int end) {
        String temp;
        boolean delTopic = false;
        // Windows run from i to the cursor, so a tag is found only when it ends exactly at the
        // cursor. With "#cat " recorded and the cursor at 5 in "#cat ", the window at i=0 equals
        // the model's content, so the model is removed and those five characters deleted.
        for (int i = end; i >= 0; i--) {
            temp = s.substring(i, end);
            if (!TextUtils.isEmpty(temp)) {
                if (temp.contains(" ") && temp.contains("#")) {
                    for (int j = 0; j < insertModelList.size(); j++) {
                        InsertModel model = insertModelList.get(j);
                        // Both the full stored content, rule plus text plus trailing space, and
                        // the rule must match.
                        if (temp.equals(model.getInsertContent()) &&
                                model.getInsertRule().equals("#")) {
                            insertModelList.remove(model);
                            getText().delete(i, end);
                            delTopic = true;
                            break;
                        }
                    }
                } else if (temp.contains(" ") && temp.contains("@")) {
                    for (int j = 0; j < insertModelList.size(); j++) {
                        InsertModel model = insertModelList.get(j);
                        if (temp.equals(model.getInsertContent()) &&
                                model.getInsertRule().equals("@")) {
                            insertModelList.remove(model);
                            getText().delete(i, end);
                            delTopic = true;
                            break;
                        }
                    }
                }
            }
        }
        // True makes onKey consume the delete, so the whole tag goes with no extra character
        // removed.
        return delTopic;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (insertModelList != null && insertModelList.size() != 0) {
            // With a fixed prefix, a cursor placed at 0 jumps to the end of the prefix.
            if (hasFixed && selStart == 0) {
                setSelection(fixedLength);
            } else {
                for (int i = 0; i < insertModelList.size(); i++) {
                    String insertText = insertModelList.get(i).getInsertContent();
                    // indexOf finds only the first occurrence of each tag's text.
                    int startIndex = getText().toString().indexOf(insertText);// 筛选的起始位置
                    int endIndex = startIndex + insertText.length();//筛选的结束位置
                    if (startIndex != -1) {
                        // A cursor inside a tag or at its end moves to its end: for "#cat " at
                        // 3..8, selStart 5 becomes 8, while selStart 3, just before "#", stays.
                        if (selStart > startIndex && selStart <= endIndex) {
                            setSelection(endIndex);
                        }
                    }
                }
            }
        }
    }


    public void insertSpecialStr(InsertModel insertModel) {
        if (insertModel == null) return;

        // A model whose rule, id and type all match a recorded one is refused with a toast and
        // nothing is inserted.
        for (InsertModel insertModel1 : insertModelList) {
            if (insertModel1.getInsertRule().equals(insertModel.getInsertRule())
                    && insertModel1.getInsertId().equals(insertModel.getInsertId())
                    && insertModel1.getInsertType().equals(insertModel.getInsertType())
            ) {
                Toast.makeText(mContext, "不可重复添加", Toast.LENGTH_LONG).show();
                return;
            }
        }

        String rule = insertModel.getInsertRule();
        String insertContent = insertModel.getInsertContent();
        String insertColor = insertModel.getInsertColor();
        if (!TextUtils.isEmpty(rule) && !TextUtils.isEmpty(insertContent)) {
            // The caller's model is changed to hold rule, text and a trailing space, for example
            // "#" and "cat" become "#cat "; checkDel and checkReal rely on that space.
            insertContent = rule + insertContent + " ";
            insertModel.setInsertContent(insertContent);
            // Recorded before setText, so the watcher fired by setText finds the tag in the new
            // text and keeps it.
            insertModelList.add(insertModel);

            int index = getSelectionStart();
            Editable editable = getText();
            SpannableStringBuilder builder = new SpannableStringBuilder(editable);

            // htmlEncode keeps characters such as "<" or "&" in the content literal, while the
            // font tag colors it.
            Spanned spanned = Html.fromHtml(String.format("<font color='%s'>%s</font>", insertColor, TextUtils.htmlEncode(insertContent)));
            builder.insert(index, spanned);
            setText(builder);

            // The new text can be shorter than index plus the inserted length, for example when
            // the length filter truncates it, so the cursor is clamped.
            setSelection(Math.min(index + spanned.length(), getText().length()));
        }
    }

    /**
     * list must not be null. Its models are added as given, with no duplicate check or added
     * space, even when str is empty.
     */
    public void insertText(List<InsertModel> list, String str) {
        if (!list.isEmpty()) {
            insertModelList.addAll(list);
        }

        if (TextUtils.isEmpty(str)) return;

        int index = getSelectionStart();
        Editable editable = getText();
        SpannableStringBuilder builder = new SpannableStringBuilder(editable);

        Spanned spanned = Html.fromHtml(str);
        builder.insert(index, spanned);
        setText(builder);

        setSelection(index + spanned.length());
    }

    /**
     * Wraps every occurrence of each recorded tag in a font tag with a fixed color; the rest of
     * the text is not HTML-escaped.
     */
    public String getDraftCotent() {
        String content = getText().toString();
        if (insertModelList != null && insertModelList.size() > 0) {
            for (int i = 0; i < insertModelList.size(); i++) {
                String insertContent = insertModelList.get(i).getInsertContent();
                if (content.contains(insertContent)) {
                    String insertId = insertModelList.get(i).getInsertId();
                    content = content.replace(insertContent, String.format("<font color=#56FFC1>%s</font>", insertContent));
                }
            }
        }
        return content;
    }

    /**
     * Each distinct tag text becomes a link whose href is the model's id, e.g. "hi #cat " with id
     * 12 gives "hi <a href=12>#cat </a>". linkedTexts stops a second model with the same text from
     * wrapping it again.
     */
    public String getCotent() {
        String content = getText().toString();
        if (insertModelList != null && insertModelList.size() > 0) {
            List<String> linkedTexts = new ArrayList<>();
            for (int i = 0; i < insertModelList.size(); i++) {
                String insertContent = insertModelList.get(i).getInsertContent();
                if (content.contains(insertContent) && !linkedTexts.contains(insertContent)) {
                    linkedTexts.add(insertContent);
                    content = content.replace(insertContent, String.format("<a href=%s>%s</a>", insertModelList.get(i).getInsertId(), insertContent));
                }
            }
        }
        return content;
    }

    public List<InsertModel> getInsertList() {
        return insertModelList;
    }

    /**
     * 过滤后返回文本内容
     */
    public String getRichContent() {
        // Removes every occurrence of each tag and trims, so "hi #cat there" with tag "#cat "
        // returns "hi there".
        String content = getText().toString();
        if (insertModelList != null && insertModelList.size() > 0) {
            for (int i = 0; i < insertModelList.size(); i++) {
                String insertContent = insertModelList.get(i).getInsertContent();
                content = content.replace(insertContent, "");
            }
        }
        return content.trim();
    }

    /**
     * 处理除文本外数据集合，需要过滤规则
     */
    public List<InsertModel> getRichInsertList() {
        // Returns new models, leaving the recorded ones untouched, with every occurrence of the
        // rule removed from the content but the trailing space kept: "#cat " becomes "cat ".
        List<InsertModel> list = new ArrayList<>();
        if (insertModelList != null && insertModelList.size() > 0) {

            for (int i = 0; i < insertModelList.size(); i++) {
                InsertModel insertModel = insertModelList.get(i);
                list.add(new InsertModel(insertModel.getInsertRule(), insertModel.getInsertContent().replace(insertModel.getInsertRule(), ""), insertModel.getInsertColor(), insertModel.getInsertId(), insertModel.getInsertType()));
            }

        }
        return list;
    }


    /**
     * 解析删除包含特殊字符之外的话题内容或者@的人名
     */
    private void resolveDeleteSpecialStr() {
        String content = getText().toString();
        // Empty text drops every recorded tag at once.
        if (TextUtils.isEmpty(content)) {
            insertModelList.clear();
            return;
        }
        for (int i = 0; i < insertModelList.size(); i++) {
            InsertModel model = insertModelList.get(i);
            if (content.indexOf(model.getInsertContent()) == -1) {
                insertModelList.remove(model);
                // Stepping back keeps the element that shifted into slot i from being skipped.
                i--;
            }
        }
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setIsRequest(boolean request) {
        isRequest = request;
    }

    public int getEditTextMaxLength() {
        return maxLength;
    }

    public void setEditTextMaxLength(int maxLength) {
        // Replaces the length filter and the limit insertIcon checks.
        this.maxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While isRequest is true, the parent is asked not to intercept this gesture; ACTION_UP
        // always releases it.
        getParent().requestDisallowInterceptTouchEvent(isRequest);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }
}

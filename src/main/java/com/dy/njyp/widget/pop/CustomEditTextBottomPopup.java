/*
 * Shows a bottom sheet with one text field and a release button. Each time the sheet is shown, the
 * field gets the optional HTML hint and the button is wired up. Pressing release passes the
 * trimmed text to the comment callback, clears the field and closes the sheet.
 */
package com.dy.njyp.widget.pop;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dy.njyp.R;
import com.dy.njyp.util.Interface;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomEditTextBottomPopup extends BottomPopupView {

    public Interface.comment mComment;
    /**
     * The empty default means no hint is set unless the constructor gets a non-empty name.
     */
    private String mName="";

    public CustomEditTextBottomPopup(@NonNull Context context, String name, Interface.comment comment) {
        super(context);
        mComment = comment;
        this.mName=name;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onShow() {
        super.onShow();
       // This is wired in onShow, so the hint and the listener are applied again on every showing;
       // setOnClickListener replaces the listener set on the earlier showing.
       final EditText editText=findViewById(R.id.messege_content);
        if (!TextUtils.isEmpty(mName)){
            editText.setHint(Html.fromHtml(mName));
        }
       findViewById(R.id.Release).setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               // The trimmed text is forwarded with no length check, so a blank entry reaches
               // onContent as "".
               String text=editText.getText().toString().trim();
              mComment.onContent(text);
               EditText editText=findViewById(R.id.messege_content);
               // The field is cleared before dismissing so the next showing starts empty.
               editText.setText("");
               dismiss();
           }
       });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    /**
     * 获取当前comment
     */
    public EditText getComment(){
        return findViewById(R.id.messege_content);
    }
}

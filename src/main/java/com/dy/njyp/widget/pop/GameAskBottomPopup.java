/*
 * Uses the same bottom sheet layout as the plain edit-text popup, but checks the trimmed text
 * before sending it. Only text of 3 to 64 characters is passed to the comment callback, after
 * which the field is cleared and the sheet closes. Otherwise a toast states the limit and the
 * sheet stays open with the text kept.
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
import com.dy.njyp.util.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class GameAskBottomPopup extends BottomPopupView {

    public Interface.comment mComment;
    private String mName="";

    public GameAskBottomPopup(@NonNull Context context, String name, Interface.comment comment) {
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
       final EditText editText=findViewById(R.id.messege_content);
        if (!TextUtils.isEmpty(mName)){
            editText.setHint(Html.fromHtml(mName));
        }
       findViewById(R.id.Release).setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               String text=editText.getText().toString().trim();
               // Length is counted after trimming. "ab" (2) is rejected, "abc" (3) passes, 64
               // characters pass and 65 are rejected.
               if (text.length()<3){
                   ToastUtil.INSTANCE.toast("不能少于3个字");
               }else if (text.length()>64){
                   ToastUtil.INSTANCE.toast("不能超过64个字");
               }else{
                   mComment.onContent(text);
                   EditText editText=findViewById(R.id.messege_content);
                   // The field is cleared only on success, so rejected text stays in place for the
                   // user to edit.
                   editText.setText("");
                   dismiss();
               }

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

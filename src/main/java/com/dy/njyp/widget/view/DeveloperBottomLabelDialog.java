/*
 * Shows a bottom-anchored dialog where the user picks a developer tag from a flex-wrapped list or
 * types a custom one. The constructor takes the tag list and an Interface.addtag callback.
 * onCreate inflates the layout, builds the adapter, wires the confirm button and a text watcher,
 * then styles the window. Typing clears every list selection, and confirming passes the trimmed
 * text to the callback.
 */
package com.dy.njyp.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.njyp.R;
import com.dy.njyp.adapter.DeveloperTagsAdapter;
import com.dy.njyp.mvp.http.bean.CompanyCommtBean;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.ToastUtil;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class DeveloperBottomLabelDialog extends Dialog {
    RecyclerView recyclerView;
    DeveloperTagsAdapter tagsAdapter;
    List<CompanyCommtBean.TagsBean> mTags = new ArrayList<>();
    private Interface.addtag mTagInterface;
    private String tagsid = "";
    private EditText qbbValidatorpassword;

    /**
     * The list is kept by reference in place of the empty default and is only given to the adapter
     * in setAdapter, during onCreate.
     */
    public DeveloperBottomLabelDialog(@NonNull Context context, List<CompanyCommtBean.TagsBean> tags, Interface.addtag mTagInterface) {
        super(context, R.style.dialogFullscreen);
        this.mTags = tags;
        this.mTagInterface = mTagInterface;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_label_bottom);
        recyclerView = findViewById(com.dy.jypnew.R.id.rv);
        qbbValidatorpassword = findViewById(R.id.qbbValidatorpassword);
        // setAdapter needs recyclerView looked up first, and the text watcher below reads
        // tagsAdapter, so this call must stay between them.
        setAdapter();
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input such as "  " only shows the empty-tag toast and
                // skips the callback; dismiss runs in both branches, so the dialog always closes.
                if (TextUtils.isEmpty(qbbValidatorpassword.getText().toString().trim())) {
                    ToastUtil.INSTANCE.toast("标签不能为空");
                } else
                    mTagInterface.onAddTag(qbbValidatorpassword.getText().toString().trim());
                dismiss();
            }
        });

        qbbValidatorpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the trimmed text is non-blank, every tag's ischose is set to the string
                // "false" and the list is redrawn; deleting back to blank leaves the flags
                // untouched.
                if (!TextUtils.isEmpty(qbbValidatorpassword.getText().toString().trim()))
                    for (int i = 0; i < tagsAdapter.getData().size(); i++) {
                        tagsAdapter.getData().get(i).setIschose("false");
                        tagsAdapter.notifyDataSetChanged();
                    }

            }
        });
        Window win = this.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = win.getAttributes();
        // Plain assignment replaces all existing window flags with FLAG_DIM_BEHIND alone, which
        // with dimAmount 0.5 shades the screen behind at half strength.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(lp);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setWindowAnimations(R.style.menu_animation);

    }

    public void setAdapter() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);//主轴为水平方向，起点在左端
        layoutManager.setFlexWrap(FlexWrap.WRAP);//按正常方向换行
        layoutManager.setJustifyContent(JustifyContent.CENTER);//主轴为水平方向，居中
        layoutManager.setAlignItems(AlignItems.STRETCH);//交叉轴方向拉伸
        recyclerView.setLayoutManager(layoutManager);
        tagsAdapter = new DeveloperTagsAdapter(R.layout.item_makelist);
        recyclerView.setAdapter(tagsAdapter);
        tagsAdapter.setList(mTags);
    }


    /**
     * Dialog calls this for touches no view in the window handled, such as taps outside the panel,
     * so such a tap closes the dialog and counts as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }
}

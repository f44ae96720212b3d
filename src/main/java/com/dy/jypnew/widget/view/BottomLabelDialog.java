/*
 * Bottom popup that lets the user type a new tag while the existing tags are shown in a wrapping,
 * centred list. onCreate finds the list and the text field, fills the list through setAdapter, and
 * then wires the confirm and close buttons. Confirm trims the typed text and passes it to the
 * addtag callback only when it is not blank. The popup closes in either case. Typing any non-blank
 * text clears the chosen flag on every listed tag, so a typed tag and a picked tag are not both
 * shown as chosen.
 */
package com.dy.jypnew.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.jypnew.R;
import com.dy.jypnew.adapter.TagsAdapter;
import com.dy.jypnew.mvp.http.bean.GameDetailBean;
import com.dy.jypnew.util.Interface;
import com.dy.jypnew.util.ToastUtil;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class BottomLabelDialog extends BottomPopupView {
    /**
     * Replaced by the list passed to the constructor; setAdapter fills the adapter from it.
     */
    List<GameDetailBean.TagsBean> mTags = new ArrayList<>();
    RecyclerView recyclerView;
    TagsAdapter tagsAdapter;
    private String tagsid = "";
    private Interface.addtag mTagInterface;
    /**
     * Input field for the new tag name, found in onCreate; both the confirm handler and the text
     * watcher read it.
     */
    private EditText qbbValidatorpassword;

    public BottomLabelDialog(@NonNull Context context, List<GameDetailBean.TagsBean> list, Interface.addtag tagInterface) {
        super(context);
        mTags = list;
        mTagInterface = tagInterface;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        qbbValidatorpassword = findViewById(R.id.qbbValidatorpassword);
        // Must run after recyclerView is found, because setAdapter sets the layout manager and
        // adapter on it.
        setAdapter();
        findViewById(R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: "  " trims to "" and shows a toast
                // instead of calling onAddTag.
                if (!TextUtils.isEmpty(qbbValidatorpassword.getText().toString().trim())) {
                    mTagInterface.onAddTag(qbbValidatorpassword.getText().toString().trim());
                } else {
                    ToastUtil.INSTANCE.toast("标签不能为空");
                }
                // Runs on both branches, so the popup closes even after the empty-input toast.
                dismiss();

            }
        });
        findViewById(R.id.imageView38).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Only non-blank text resets the flags; clearing the field leaves any existing
                // selection as it is.
                if (!TextUtils.isEmpty(qbbValidatorpassword.getText().toString().trim())) {
                    for (int i = 0; i < tagsAdapter.getData().size(); i++) {
                        tagsAdapter.getData().get(i).setIschose(false);
                        tagsAdapter.notifyDataSetChanged();

                    }
                }
            }
        });
    }

    public void setAdapter() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        // ROW with WRAP lays tags left to right and starts a new line when a row is full, and
        // CENTER centres each line.
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.CENTER);
        manager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(manager);
        // The adapter is created here, so tagsAdapter stays null until onCreate has called
        // setAdapter.
        tagsAdapter = new TagsAdapter(R.layout.item_makelist);
        recyclerView.setAdapter(tagsAdapter);
        tagsAdapter.setList(mTags);
        tagsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_label_bottom;
    }

}

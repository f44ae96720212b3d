/*
 * A bottom popup that lists existing tags in a centred, wrapping flexbox grid and lets the user
 * type a new tag. onCreate looks up the views, then setAdapter fills the adapter with the list
 * given to the constructor. The confirm button hands the trimmed text to the addtag callback and
 * then closes the popup. Typing non-blank text clears the chosen flag on every listed tag. Tapping
 * a listed tag opens RankingActivity with that tag's id and does not select it.
 */
package com.dy.njyp.widget.view;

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
import com.dy.njyp.adapter.TagsAdapter;
import com.dy.njyp.mvp.http.bean.GameDetailBean;
import com.dy.njyp.mvp.ui.activity.home.RankingActivity;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.ToastUtil;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class BottomLabelDialog extends BottomPopupView {
    private Interface.addtag mTagInterface;
     RecyclerView recyclerView;
    TagsAdapter tagsAdapter;
    /**
     * Set by the constructor and handed to the adapter in setAdapter. A null argument replaces
     * this empty default.
     */
    List<GameDetailBean.TagsBean> mTags = new ArrayList<>();
    private String tagsid = "";
    private EditText qbbValidatorpassword;

    public BottomLabelDialog(@NonNull Context context, List<GameDetailBean.TagsBean> mTags, Interface.addtag mTagInterface) {
        super(context);
        this.mTags = mTags;
        this.mTagInterface = mTagInterface;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This lookup must come before setAdapter, which sets the layout manager and adapter on
        // this RecyclerView.
        recyclerView = findViewById(R.id.rv);
        qbbValidatorpassword = findViewById(com.dy.njyp.R.id.qbbValidatorpassword);
        setAdapter();
        findViewById(com.dy.njyp.R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Blank or whitespace-only input only raises a toast. The dismiss below runs in
                 // both branches, so after empty input the user has to reopen the popup to try
                 // again.
                 if (TextUtils.isEmpty(qbbValidatorpassword.getText().toString().trim())){
                     ToastUtil.INSTANCE.toast("标签不能为空");
                 }else {
                     // The text is trimmed again here, so input such as "  rpg " reaches the
                     // callback as "rpg".
                     mTagInterface.onAddTag(qbbValidatorpassword.getText().toString().trim());
                 }
                 dismiss();
            }
        });
        findViewById(com.dy.njyp.R.id.imageView38).setOnClickListener(new OnClickListener() {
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
                // Only non-blank text triggers the reset, so clearing the field leaves the flags
                // as they are. This relies on tagsAdapter, which setAdapter creates before this
                // watcher is attached.
                if (!TextUtils.isEmpty(qbbValidatorpassword.getText().toString().trim()) ) {
                 for (int i = 0;i<tagsAdapter.getData().size();i++){
                     tagsAdapter.getData().get(i).setIschose(false);
                     tagsAdapter.notifyDataSetChanged();
                 }
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // The base popup inflates this layout. It must contain the rv, qbbValidatorpassword, sure
        // and imageView38 views that onCreate looks up.
        return com.dy.njyp.R.layout.layout_label_bottom;
    }

    public void setAdapter() {
        // Row direction with wrapping flows the tags onto new lines as needed and centres each
        // line. STRETCH makes every item on a line as tall as that line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER); // 沿主轴方向居中
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH); // 交叉轴方向拉伸
        recyclerView.setLayoutManager(flexboxLayoutManager);
        tagsAdapter = new TagsAdapter(com.dy.njyp.R.layout.item_makelist);
        recyclerView.setAdapter(tagsAdapter);
        tagsAdapter.setList(mTags);
        tagsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a tag navigates away instead of toggling its selection. The id is turned
                // into a string by concatenation, so an id of 12 is passed as "12".
                RankingActivity.Companion.show(getContext(), tagsAdapter.getData().get(position).getId() + "");
            }
        });
    }
}

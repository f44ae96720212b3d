/*
 * A bottom popup for picking exactly one tag from a wrapping flexbox list and confirming it.
 * setAdapter fills the adapter with the constructor's list. A tap on a tag clears the chosen flag
 * on every item, marks the tapped one, and stores its id in tagsid, which the confirm button then
 * reads. Confirm passes that id to the tag callback and dismisses, but only after a tag has been
 * chosen. Otherwise a toast asks for a choice and the popup stays open.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.jypnew.R;
import com.dy.njyp.adapter.TagsAdapter;
import com.dy.njyp.mvp.http.bean.GameDetailBean;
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

public class BottomPkDialog  extends BottomPopupView {
    private Interface.tag mTagInterface;
     RecyclerView recyclerView;
    TagsAdapter tagsAdapter;
    List<GameDetailBean.TagsBean> mTags = new ArrayList<>();
    /**
     * Holds the id of the last tapped tag as a string. An empty value means nothing has been
     * chosen yet, and the confirm check tests for exactly that.
     */
    private String tagsid = "";

    public BottomPkDialog(@NonNull Context context, List<GameDetailBean.TagsBean> mTags, Interface.tag mTagInterface) {
        super(context);
        this.mTags = mTags;
        this.mTagInterface = mTagInterface;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);
        setAdapter();
        findViewById(com.dy.njyp.R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 // tagsid is set only by the item click handler, so confirm works only after a
                 // tap. For example, after tapping a tag whose id is 7, tagsid is "7" and onTag
                 // receives "7".
                 if (!TextUtils.isEmpty(tagsid) && tagsAdapter !=null){
                     // Flags are cleared on the TagsBean objects themselves so that no item stays
                     // marked once the popup closes. No refresh follows because the popup is
                     // dismissed right after.
                     for (int i = 0;i<tagsAdapter.getData().size();i++){
                         tagsAdapter.getData().get(i).setIschose(false);

                     }
                     mTagInterface.onTag(tagsid);
                     dismiss();
                 }else {
                     // No dismiss happens on this path, so the user can still choose a tag.
                     ToastUtil.INSTANCE.toast("请选择标签");
                 }

            }
        });
        findViewById(com.dy.njyp.R.id.imageView38).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return com.dy.njyp.R.layout.layout_pk_bottom;
    }

    public void setAdapter() {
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
                // Clearing every flag first keeps at most one tag marked. For example, tapping
                // item 2 after item 0 leaves only item 2 selected.
                for (int i = 0;i<tagsAdapter.getData().size();i++){
                    tagsAdapter.getData().get(i).setIschose(false);
                }
                tagsAdapter.getData().get(position).setIschose(true);
                tagsid = tagsAdapter.getData().get(position).getId()+"";
                // A single full refresh redraws both the old and the new highlight.
                tagsAdapter.notifyDataSetChanged();
            }
        });
    }
}

/*
 * Bottom popup in which the user picks exactly one tag from a wrapping list and confirms it.
 * Tapping an item clears the chosen flag on every item, marks the tapped one and stores its id as
 * a string in tagsid. Confirming passes that id to the tag callback. Nothing is reported until
 * confirm is pressed, and the popup stays open while no tag has been picked.
 */
package com.dy.jypnew.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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

public class BottomPkDialog extends BottomPopupView {
    List<GameDetailBean.TagsBean> mTags = new ArrayList<>();
    RecyclerView recyclerView;
    TagsAdapter tagsAdapter;
    /**
     * Id of the last tapped tag, as text; empty means nothing has been picked yet, which is what
     * the confirm handler checks.
     */
    private String tagsid = "";
    private Interface.tag mTagInterface;

    public BottomPkDialog(@NonNull Context context, List<GameDetailBean.TagsBean> list, Interface.tag tagInterface) {
        super(context);
        mTags = list;
        mTagInterface = tagInterface;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        setAdapter();
        findViewById(R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must hold; with no pick (tagsid empty), a toast is shown and the
                // popup stays open so the user can still choose.
                if (!TextUtils.isEmpty(tagsid) && tagsAdapter != null) {
                    // Clears every chosen flag before reporting, so the tag beans carry no
                    // selection once the popup closes.
                    for (int i = 0; i < tagsAdapter.getData().size(); i++) {
                        tagsAdapter.getData().get(i).setIschose(false);
                    }
                    mTagInterface.onTag(tagsid);
                    dismiss();
                } else {
                    ToastUtil.INSTANCE.toast("请选择标签");
                }

            }
        });
        findViewById(R.id.imageView38).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setAdapter() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.CENTER);
        manager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(manager);
        tagsAdapter = new TagsAdapter(R.layout.item_makelist);
        recyclerView.setAdapter(tagsAdapter);
        tagsAdapter.setList(mTags);
        tagsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single selection: all flags are reset first and only the tapped position is then
                // set, so at most one tag is marked.
                for (int i = 0; i < tagsAdapter.getData().size(); i++) {
                    tagsAdapter.getData().get(i).setIschose(false);
                }
                tagsAdapter.getData().get(position).setIschose(true);
                // Appending "" turns the id into a String; for example, id 7 becomes "7".
                tagsid = tagsAdapter.getData().get(position).getId() + "";
                // A full refresh, because each tap can change two rows: the one chosen before and
                // the one just tapped.
                tagsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pk_bottom;
    }

}

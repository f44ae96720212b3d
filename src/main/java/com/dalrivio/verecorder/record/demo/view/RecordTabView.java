/*
 * Keeps the selected position in mSelectIndex and repaints by rebinding every holder, each
 * comparing its own adapter position with that index. Each holder gets a back reference to the
 * view when it is created, which onBindData needs. A tap records the position, calls the listener,
 * then redraws.
 */
package com.dalrivio.verecorder.record.demo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.winnow.WinnowAdapter;
import com.bytedance.android.winnow.WinnowHolder;
import com.dalrivio.verecorder.R;

import java.util.Arrays;
import java.util.List;

/**
 * The record mode tabs (0 video, 1 photo): a row of labels with one selected. A tap selects the
 * label and tells the listener with the label's holder; setDefaultSelectIndex selects silently.
 */
public class RecordTabView extends RecyclerView {
    public interface OnSelectedListener {
        void onSelected(WinnowHolder winnowHolder);
    }

    private final WinnowAdapter mAdapter;
    /**
     * Starts at 0, the first tab.
     */
    private int mSelectIndex;
    private OnSelectedListener mListener;

    public RecordTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = WinnowAdapter.create(TabHolder.class).addHolderListener(new WinnowAdapter.HolderListener<TabHolder>() {
            @Override
            public void onHolderCreated(TabHolder holder) {
                holder.tabView = RecordTabView.this;
                holder.itemView.setOnClickListener(v -> select(holder));
            }
        });
        // getTabs runs inside this constructor, so a subclass override runs before that subclass's
        // own fields are initialized.
        mAdapter.addItems(getTabs());
        setAdapter(mAdapter);
    }

    protected List<String> getTabs() {
        return Arrays.asList("视频", "拍照");
    }

    /**
     * Calls no listener; only the look changes.
     */
    public void setDefaultSelectIndex(int index) {
        mSelectIndex = index;
        mAdapter.notifyDataSetChanged();
    }

    public void setListener(OnSelectedListener listener) {
        mListener = listener;
    }

    private void select(TabHolder holder) {
        int position = holder.getAdapterPosition();
        // A holder that is being removed or laid out again has no position, and a tap on it is
        // ignored.
        if (position == NO_POSITION) {
            return;
        }
        mSelectIndex = position;
        // The listener reads the holder's position, which is unknown once the data is changed.
        if (mListener != null) {
            mListener.onSelected(holder);
        }
        mAdapter.notifyDataSetChanged();
    }

    static class TabHolder extends WinnowHolder<String> {
        RecordTabView tabView;

        TabHolder(View itemView) {
            super(itemView);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.holder_record_tab;
        }

        @Override
        public void onBindData(String title) {
            // Until tabView is set, no tab shows as selected.
            boolean selected = tabView != null && tabView.mSelectIndex == getAdapterPosition();
            TextView textView = (TextView) itemView;
            textView.setText(title);
            textView.setSelected(selected);
            // 0x99FFFFFF is white at about 60% alpha, used for tabs that are not selected.
            textView.setTextColor(selected ? Color.WHITE : 0x99FFFFFF);
        }
    }
}

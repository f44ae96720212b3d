/*
 * Drives the horizontal filter picker: each row shows a FilterItem title, and rows after the first
 * also show its picture loaded with Glide. Row 0 is the no-filter entry, always drawn with its own
 * icon and background. Other rows show a selection overlay only when their position equals
 * mCurrentPosition. A tap forwards the item's resource and position to the listener and redraws
 * the list. The tap does not move mCurrentPosition itself; that only changes through
 * setCurrentPosition.
 */
package com.dalrivio.veeditor.edit.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrivio.vebase.CommonUtils;
import com.dalrivio.vebase.VeApplication;
import com.dalrivio.vebase.demo.model.FilterItem;
import com.dalrivio.veeditor.R;

import java.util.List;

/**
 * 滤镜的选择栏
 */
public class EditorFilterRVAdapter extends RecyclerView.Adapter<EditorFilterRVAdapter.ViewHolder> {
    private int mType;

    public void setType(int type) {
        mType = type;
    }

    private List<FilterItem> mFilterList;
    private OnItemClickListener mListener;
    /**
     * Index of the highlighted row. It starts at 0, the no-filter row, which looks the same
     * whether it is selected or not.
     */
    private int mCurrentPosition;

    public EditorFilterRVAdapter(List<FilterItem> filterList, OnItemClickListener listener) {
        mFilterList = filterList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_editor, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FilterItem filterItem = mFilterList.get(position);
        holder.tv.setText(filterItem.getTitle());
        // Row 0 ignores mCurrentPosition and gets no Glide load, so it always shows the fixed
        // no-filter look.
        if (position == 0) {
            holder.iv_selected.setVisibility(View.VISIBLE);
            holder.iv_selected.setImageResource(R.drawable.ic_item_filter_no);
            holder.iv_selected.setBackgroundColor(VeApplication.context().getResources().getColor(R.color.bg_no_filter));
        } else {
            // The GONE branch matters because holders are recycled and may still carry a VISIBLE
            // overlay from an earlier bind.
            if (mCurrentPosition == position) {
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.iv_selected.setBackgroundColor(VeApplication.context().getResources().getColor(R.color.bg_filter_selected));
            } else {
                holder.iv_selected.setVisibility(View.GONE);
            }
            Glide.with(holder.iv.getContext()).load(filterItem.getPic())
                    .into(holder.iv);
        }
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that CommonUtils reports as too quick are dropped entirely, with no
                // listener call and no refresh.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // The position is read from the holder at tap time rather than taken from the bind
                // argument, so it follows any shift in the holder's adapter position.
                mListener.onItemClick(filterItem.getResource(), holder.getAdapterPosition());
                // 刷新整个列表，同时更新前后滤镜的选择状态
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        ImageView iv;
        TextView tv;
        ImageView iv_selected;

        ViewHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll_item_filter);
            iv = view.findViewById(R.id.iv_item_filter);
            tv = view.findViewById(R.id.tv_item_filter);
            iv_selected = view.findViewById(R.id.iv_selected);
        }
    }

    /**
     * The value is not range-checked. Any value other than 1 to size-1 leaves no overlay shown,
     * because row 0 ignores it and no other row matches.
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        // 刷新整个列表，同时更新前后item的选择状态
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(String filterPath, int pos);
    }
}

/*
 * Binds a list of `FunctionItem` objects to horizontal menu cells showing an icon and a title, and
 * reports clicks to one listener as the item's tag, current adapter position and value. Callers
 * may set a type and a `SparseIntArray`. When the type is 393216, the map's entry for that type is
 * read as the selected position and colours the titles. The list and the listener are held by
 * reference from the constructor.
 */
package com.dalrivio.veeditor.edit.view;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivio.vebase.CommonUtils;
import com.dalrivio.vebase.VeApplication;
import com.dalrivio.veeditor.R;

import java.util.List;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> {

    private List<FunctionItem> mFunctionList;
    private OnItemClickListener mListener;

    /**
     * Stays 0 until `setType` is called; only 393216 turns on title colouring in
     * `onBindViewHolder`.
     */
    private int mType;
    /**
     * Keyed by type; the value is the selected position. It may be null.
     */
    private SparseIntArray mSelectMap;


    public interface OnItemClickListener {
        void onItemClick(String tag, int position, int value);
    }

    /**
     * The listener is called directly on each accepted click, so it must be non-null.
     */
    public FunctionAdapter(List<FunctionItem> list, OnItemClickListener onItemClickListener) {
        mFunctionList = list;
        mListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fuction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FunctionItem item = mFunctionList.get(position);
        // Canvas type: highlight the entry selected in mSelectMap
        if (mType == 393216) {
            // With a stored 2, position 2 gets `tv_bottom_color` and the others white. A missing
            // key reads as 0, so position 0 is highlighted. A null map highlights every row.
            if (mSelectMap != null && mSelectMap.get(mType, 0) != position) {
                holder.tv.setTextColor(VeApplication.context().getResources().getColor(R.color.white));
            } else {
                holder.tv.setTextColor(VeApplication.context().getResources().getColor(R.color.tv_bottom_color));
            }
        }
        // An icon id of 0 marks a text-only item. Visibility is set in both branches so a recycled
        // holder doesn't keep the previous item's state.
        if (item.getIcon() == 0) {
            holder.iv.setVisibility(View.GONE);
        } else {
            holder.iv.setVisibility(View.VISIBLE);
            holder.iv.setImageResource(item.getIcon());
        }
        holder.tv.setText(item.getTitle());
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that `isFastClick` flags are dropped. The position comes from
                // `getAdapterPosition()` at click time, not from the bound `position`.
                if (!CommonUtils.isFastClick()) {
                    mListener.onItemClick(item.getTag(),holder.getAdapterPosition(),item.getValue());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFunctionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        ImageView iv;
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.ll_item_filter);
            iv = (ImageView) view.findViewById(R.id.iv_item_filter);
            tv = (TextView) view.findViewById(R.id.tv_item_filter);
        }
    }

    /**
     * Neither setter notifies the adapter, so the change shows only on rows bound afterwards.
     */
    public void setType(int type) {
        mType = type;
    }
    public void setSelectMap(SparseIntArray selectMap){
        mSelectMap = selectMap;
    }
}

/*
 * Binds one panel item of any of three model types to an icon and a name, and shows whether it is
 * chosen by asking the panel through Host. The adapter factory gives each holder the host when it
 * is created, so binding and taps consult the same panel. Items of any other type leave the text
 * and icon as the recycled view last had them.
 */
package com.dalrivio.verecorder.record.demo.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.winnow.WinnowAdapter;
import com.bytedance.android.winnow.WinnowHolder;
import com.dalrivio.vebase.demo.model.ComposerNode;
import com.dalrivio.vebase.demo.model.FilterItem;
import com.dalrivio.vebase.demo.model.StickerItem;
import com.dalrivio.verecorder.R;

/**
 * An item of the camera's panels (a beauty value, a filter or a sticker): icon, name and whether it
 * is the panel's choice. Taps go to the panel.
 */
public class EffectItemHolder extends WinnowHolder<Object> {
    public interface Host {
        boolean isSelected(Object item);

        void onItemClick(Object item);
    }

    /**
     * Set by the adapter's listener after construction, not by the constructor; it is null until
     * then.
     */
    private Host host;
    private final ImageView iv;
    private final TextView tv;

    EffectItemHolder(View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.iv_item);
        tv = itemView.findViewById(R.id.tv_item);
    }

    static WinnowAdapter adapter(Host host) {
        return WinnowAdapter.create(EffectItemHolder.class).addHolderListener(new WinnowAdapter.HolderListener<EffectItemHolder>() {
            @Override
            public void onHolderCreated(EffectItemHolder holder) {
                holder.host = host;
                // Reads the holder's data at tap time, so a recycled holder reports the item it
                // currently shows.
                holder.itemView.setOnClickListener(v -> host.onItemClick(holder.getData()));
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.holder_effect_item;
    }

    @Override
    public void onBindData(Object item) {
        if (item instanceof ComposerNode) {
            tv.setText(((ComposerNode) item).getTitle());
            iv.setImageResource(R.drawable.ic_effect_item);
        } else if (item instanceof FilterItem) {
            tv.setText(((FilterItem) item).getTitle());
            // The picture is cast to Integer, so a filter's picture must be a drawable resource id
            // or the bind throws.
            iv.setImageResource((Integer) ((FilterItem) item).getPic());
        } else if (item instanceof StickerItem) {
            tv.setText(((StickerItem) item).getTitle());
            iv.setImageResource(((StickerItem) item).getIcon());
        }
        // Before the host is set, the item shows as not chosen.
        boolean selected = host != null && host.isSelected(item);
        itemView.setSelected(selected);
        // 0x99FFFFFF is white at about 60% alpha, used for items that are not chosen.
        tv.setTextColor(selected ? Color.WHITE : 0x99FFFFFF);
    }
}

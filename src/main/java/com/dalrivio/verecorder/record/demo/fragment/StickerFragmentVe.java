/*
 * Shows one tab's stickers in a four-column grid and tracks the choice by resource path rather
 * than by object, so the choice still shows after the list is refilled for another tab. The
 * presenter is created in onCreateView before tab 0 loads, so showTab and the tab subclass can use
 * it from then on. mType, set through setType, is the limit type sent to the availability check.
 */
package com.dalrivio.verecorder.record.demo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.winnow.WinnowAdapter;
import com.dalrivio.vebase.demo.fragment.VeBaseFeatureFragment;
import com.dalrivio.vebase.demo.model.StickerItem;
import com.dalrivio.vebase.demo.present.StickerPresenterVe;
import com.dalrivio.vebase.demo.present.contract.StickerContract;
import com.dalrivio.verecorder.R;
import com.dalrivio.verecorder.record.demo.PreviewActivity;

import java.io.File;
import java.util.Objects;

/**
 * The sticker panel: the stickers of the current tab. A tap puts one on (the first, none, takes it
 * off) through {@link IStickerCallback}, when the availability check allows the panel's type.
 */
public class StickerFragmentVe extends VeBaseFeatureFragment<StickerContract.PresenterVe, StickerFragmentVe.IStickerCallback>
        implements StickerContract.View, EffectItemHolder.Host {

    public interface IStickerCallback {
        void onStickerSelected(File file);
    }

    /**
     * 0 until setType is called; the subclass inherits it.
     */
    protected int mType;
    private PreviewActivity.ICheckAvailableCallback mCheckAvailableCallback;
    /**
     * Starts null, so an item whose resource is null shows as chosen before any tap.
     */
    private String mSelectedResource;
    private WinnowAdapter mAdapter;

    public StickerFragmentVe setCheckAvailableCallback(PreviewActivity.ICheckAvailableCallback callback) {
        mCheckAvailableCallback = callback;
        return this;
    }

    public StickerFragmentVe setType(int type) {
        mType = type;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sticker, container, false);
        setPresenter(new StickerPresenterVe());
        RecyclerView rv = root.findViewById(R.id.rv_sticker);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = EffectItemHolder.adapter(this);
        rv.setAdapter(mAdapter);
        showTab(0);
        return root;
    }

    /**
     * Replaces the whole list; the choice carries over because it is compared by path.
     */
    protected void showTab(int tab) {
        mAdapter.getDataList().clear();
        mAdapter.addItems(mPresenter.getItems(tab));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isSelected(Object item) {
        // Every item must be a StickerItem, or the cast throws.
        return Objects.equals(((StickerItem) item).getResource(), mSelectedResource);
    }

    @Override
    public void onItemClick(Object item) {
        if (mCheckAvailableCallback != null && !mCheckAvailableCallback.checkAvailable(mType)) {
            return;
        }
        mSelectedResource = ((StickerItem) item).getResource();
        mAdapter.notifyDataSetChanged();
        // A null resource sends null, which takes the sticker off.
        getCallback().onStickerSelected(mSelectedResource == null ? null : new File(mSelectedResource));
    }
}

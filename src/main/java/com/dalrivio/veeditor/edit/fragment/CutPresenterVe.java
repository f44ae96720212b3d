/*
 * Supplies the five entries of the cut panel as `FunctionItem` objects with title, drawable and
 * tag. Each call builds a fresh list and stores it in `mItems`.
 */
package com.dalrivio.veeditor.edit.fragment;

import com.dalrivio.vebase.VeApplication;
import com.dalrivio.vebase.demo.model.StickerItem;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.view.FunctionItem;

import java.util.ArrayList;
import java.util.List;

public class CutPresenterVe extends CutContract.PresenterVe {

    private List<FunctionItem> mItems;

    private List<StickerItem> mSticker2DItems;

    @Override
    public List<FunctionItem> getItems() {
        // A new list replaces `mItems` on every call, so a list returned earlier is no longer the
        // one the field holds.
        mItems = new ArrayList<>();
        VeApplication.context();
        // These items use the three-argument constructor, so no numeric value is given here.
        mItems.add(new FunctionItem("速度", R.drawable.ic_cut_speed, "speed"));
        mItems.add(new FunctionItem("旋转", R.drawable.ic_cut_xz, "xz"));
        mItems.add(new FunctionItem("翻转", R.drawable.ic_cut_fz, "fz"));
        mItems.add(new FunctionItem("倒放", R.drawable.ic_cut_df, "df"));
        mItems.add(new FunctionItem("音量", R.drawable.ic_cut_voice, "voice"));
        return mItems;
    }
}

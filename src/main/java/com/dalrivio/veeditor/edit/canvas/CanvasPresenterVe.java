/*
 * Supplies the fixed list of canvas options: a first label followed by five aspect ratios from
 * 9:16 to 16:9, each built with 0 as its second value.
 */
package com.dalrivio.veeditor.edit.canvas;

import com.dalrivio.vebase.VeApplication;
import com.dalrivio.veeditor.edit.view.FunctionItem;

import java.util.ArrayList;
import java.util.List;

public class CanvasPresenterVe extends CanvasContract.PresenterVe {

    private List<FunctionItem> mItems;

    @Override
    public List<FunctionItem> getItems(int type) {
        // The type argument is ignored, and each call replaces mItems with a new list of six
        // items.
        mItems = new ArrayList<>();
        VeApplication.context();
        mItems.add(new FunctionItem("原始", 0));
        mItems.add(new FunctionItem("9:16", 0));
        mItems.add(new FunctionItem("3:4", 0));
        mItems.add(new FunctionItem("1:1", 0));
        mItems.add(new FunctionItem("4:3", 0));
        mItems.add(new FunctionItem("16:9", 0));

        return mItems;
    }

}

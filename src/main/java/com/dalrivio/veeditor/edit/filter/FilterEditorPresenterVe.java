/*
 * Builds the filter list on the first call and returns that same list on every later call.
 */
package com.dalrivio.veeditor.edit.filter;

import com.dalrivio.vebase.demo.model.FilterItem;
import com.dalrivio.vebase.demo.present.contract.FilterContract;
import com.dalrivio.vebase.resource.ResourceHelper;
import com.dalrivio.vebase.resource.ResourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of the resource bundle, after the "no filter" entry at position 0.
 */
public class FilterEditorPresenterVe extends FilterContract.PresenterVe {

    private List<FilterItem> mItems;

    @Override
    public List<FilterItem> getItems() {
        // Cached after the first call, so filters that ResourceHelper lists later do not appear.
        if (mItems != null) return mItems;
        mItems = new ArrayList<>();
        // Entry 0 has no icon and an empty path.
        mItems.add(new FilterItem("无", null, ""));
        for (ResourceItem item : ResourceHelper.getInstance().getFilterList()) {
            mItems.add(new FilterItem(item.name, item.icon, item.path));
        }
        return mItems;
    }
}

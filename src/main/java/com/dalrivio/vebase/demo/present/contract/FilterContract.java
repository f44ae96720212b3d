package com.dalrivio.vebase.demo.present.contract;

import com.dalrivio.vebase.demo.base.IView;
import com.dalrivio.vebase.demo.base.VeBasePresenter;
import com.dalrivio.vebase.demo.model.FilterItem;

import java.util.List;

/**
 * The filter panel: its presenter lists the filters, "no filter" first.
 */
public interface FilterContract {

    interface View extends IView {
    }

    abstract class PresenterVe extends VeBasePresenter<View> {
        public abstract List<FilterItem> getItems();
    }
}

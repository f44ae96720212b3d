/*
 * Declares the cut screen's MVP contract: a view with no methods of its own, and a presenter base
 * whose `getItems` supplies the cut panel's function entries.
 */
package com.dalrivio.veeditor.edit.fragment;

import com.dalrivio.vebase.demo.base.IView;
import com.dalrivio.vebase.demo.base.VeBasePresenter;
import com.dalrivio.veeditor.edit.view.FunctionItem;

import java.util.List;

public interface CutContract {

    interface View extends IView {

    }

    public abstract class PresenterVe extends VeBasePresenter<View> {

        public abstract List<FunctionItem> getItems();
    }
}

package com.dalrivio.veeditor.edit.canvas;

import com.dalrivio.vebase.demo.base.VeBasePresenter;
import com.dalrivio.veeditor.edit.fragment.CutContract;
import com.dalrivio.veeditor.edit.view.FunctionItem;

import java.util.List;

/**
 * The canvas panel (shown like the cut panel): its presenter lists the canvas ratios.
 */
public interface CanvasContract {

    abstract class PresenterVe extends VeBasePresenter<CutContract.View> {

        public abstract List<FunctionItem> getItems(int type);
    }
}

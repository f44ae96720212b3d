package com.dalrivio.vebase.demo.present.contract;

import com.dalrivio.vebase.demo.base.IView;
import com.dalrivio.vebase.demo.base.VeBasePresenter;
import com.dalrivio.vebase.demo.model.ComposerNode;
import com.dalrivio.vebase.demo.model.FilterItem;

import java.util.List;

/**
 * The camera's beauty and filter panel and the presenter that supplies its items.
 */
public interface EffectContract {

    interface View extends IView {
    }

    abstract class PresenterVe extends VeBasePresenter<View> {

        /**
         * The beauty values at their defaults, a new list on every call.
         */
        public abstract List<ComposerNode> getComposerItems();

        /**
         * The filters; the first is "none" (empty resource).
         */
        public abstract List<FilterItem> getFilterItems();
    }
}

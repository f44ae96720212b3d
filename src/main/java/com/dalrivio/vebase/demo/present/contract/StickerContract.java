package com.dalrivio.vebase.demo.present.contract;

import com.dalrivio.vebase.demo.base.IView;
import com.dalrivio.vebase.demo.base.VeBasePresenter;
import com.dalrivio.vebase.demo.model.StickerItem;

import java.util.List;

/**
 * The camera's sticker panel and the presenter that supplies its stickers, by tab.
 */
public interface StickerContract {

    interface View extends IView {
    }

    abstract class PresenterVe extends VeBasePresenter<View> {

        public abstract List<String> getTabs();

        /**
         * The stickers of a tab; the first is "none" (null resource).
         */
        public abstract List<StickerItem> getItems(int tab);
    }
}

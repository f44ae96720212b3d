/*
 * Declares the contract between the adjustment view and its presenter: the view adds nothing to
 * the base view, while the presenter supplies each adjustment's default value, whether it may go
 * negative, and the list of adjustment items.
 */
package com.dalrivio.veeditor.edit.adjust;

import com.dalrivio.vebase.demo.base.IView;
import com.dalrivio.vebase.demo.base.VeBasePresenter;
import com.dalrivio.vebase.demo.model.FilterItem;

import java.util.List;

public interface AdjustContract {

    interface View extends IView {

    }

    public abstract class PresenterVe extends VeBasePresenter<View> {


        /**
         * 获取调节的默认值
         *
         * @param id AdjustValue
         */
        public abstract float getDefaultValue(int id);

        /**
         * 根据调节的id判断是否可以为负数,
         * 比如亮度可以调节到暗,可以为负数
         *
         * @param id AdjustValue
         */
        public abstract boolean getDefaultNegative(int id);

        /**
         * 获取调节项。
         */
        public abstract List<FilterItem> getItems();
    }

}

/*
 * Declares empty Model and View interfaces that add nothing to IModel and IView.
 */
package com.dy.njyp.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

interface SelectCoverContract {
    interface Model : IModel {

    }

    interface View : IView {

    }
}

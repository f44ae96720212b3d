/*
 * Both nested interfaces are empty and add no members to IModel or IView.
 */
package com.dy.njyp.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

interface releaseContract {
    interface Model : IModel {

    }

    interface View : IView {

    }
}

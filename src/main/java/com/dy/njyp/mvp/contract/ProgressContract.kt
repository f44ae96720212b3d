/*
 * Declares empty View and Model marker interfaces for one MVP screen.
 */
package com.dy.njyp.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

interface ProgressContract {
    interface View : IView

    interface Model : IModel
}

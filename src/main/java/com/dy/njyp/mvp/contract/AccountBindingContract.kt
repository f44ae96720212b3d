package com.dy.njyp.mvp.contract

import com.jess.arms.mvp.IView

/**
 * Description:帐号与安全 (the screen makes no requests)
 */
interface AccountBindingContract {
    interface View : IView
}

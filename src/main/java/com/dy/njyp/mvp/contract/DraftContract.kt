/*
 * Declares a View with a paging callback and an editing() hook, while the Model adds no requests.
 */
package com.dy.njyp.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

/**
 * Description:草稿箱
 */
interface DraftContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onLoad(success: Int, size: Int)
        fun editing()
    }

    interface Model : IModel {

    }
}

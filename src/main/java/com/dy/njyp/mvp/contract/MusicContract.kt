/*
 * Declares empty View and Model contracts that carry only the inherited IView and IModel members.
 */
package com.dy.njyp.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

/**
 * Description:视频背景音乐选择
 */
interface MusicContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {

    }

    interface Model : IModel {

    }
}

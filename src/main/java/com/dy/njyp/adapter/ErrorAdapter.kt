/*
 * Each String item only decides how many rows appear; convert leaves every row exactly as its
 * layout inflates it.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 出错页的单行列表：行的图和文字都在布局里，没有要绑定的数据
 */
class ErrorAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
    }
}

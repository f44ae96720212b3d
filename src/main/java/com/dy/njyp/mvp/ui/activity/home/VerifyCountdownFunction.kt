/*
 * Maps each tick n to count minus n; with a count of 60, ticks 0, 1 and 2 become 60, 59 and 58.
 */
package com.dy.njyp.mvp.ui.activity.home

import io.reactivex.functions.Function

//倒计时
internal class VerifyCountdownFunction<T, R>(private val count: Int) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return apply((o as Number).toLong())
    }

    fun apply(aLong: Long): Long {
        return (count - aLong).toLong()
    }

}

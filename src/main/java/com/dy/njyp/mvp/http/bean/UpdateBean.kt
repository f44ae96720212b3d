/*
 * Immutable data class of seven non-null values, all strings except the integer type.
 */
package com.dy.njyp.mvp.http.bean

data class UpdateBean(
        val downUrl: String,
        val lowVerCode: String,
        val type: Int,
        val verCode: String,
        val verMsg: String,
        val vername: String,
        val usernotice: String
)

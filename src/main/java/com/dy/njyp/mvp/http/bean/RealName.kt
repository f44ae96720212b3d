/*
 * Holds the idcard and true_name values as non-null strings.
 */
package com.dy.njyp.mvp.http.bean

data class RealName(
    val idcard: String,
    val true_name: String
)

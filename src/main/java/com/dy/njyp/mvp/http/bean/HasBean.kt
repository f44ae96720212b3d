/*
 * Wraps a single non-null string field, ishas.
 */
package com.dy.njyp.mvp.http.bean

data class HasBean(
    val ishas: String
)

/*
 * Holds the token and liketags values as non-null strings.
 */
package com.dy.njyp.mvp.http.bean

data class LoginBean(
    val token: String,
    val liketags: String
)

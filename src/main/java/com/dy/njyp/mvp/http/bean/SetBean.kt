/*
 * Holds eight non-null string fields, including id, created_at and updated_at.
 */
package com.dy.njyp.mvp.http.bean

data class SetBean(
    val comment: String,
    val created_at: String,
    val follow: String,
    val id: String,
    val like: String,
    val mention: String,
    val system: String,
    val updated_at: String
)

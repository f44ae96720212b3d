/*
 * Carries the if_collection, if_follow and if_order values as non-null strings.
 */
package com.dy.njyp.mvp.http.bean

data class GameCollectionBean(
    val if_collection: String,
    val if_follow: String,
    val if_order: String
)

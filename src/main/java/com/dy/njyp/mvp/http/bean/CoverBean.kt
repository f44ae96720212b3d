/*
 * Holds a cover bitmap with a selection flag that defaults to false.
 */
package com.dy.njyp.mvp.http.bean

import android.graphics.Bitmap

data class CoverBean(
    var path: Bitmap,
    var isSel: Boolean=false
)

/*
 * Shows a short toast through the application context, so callers need no Context of their own.
 */
package com.dy.njyp.util

import android.widget.Toast
import com.dy.njyp.application.BaseApplication

/**
 * 吐司：Java 调用方写 ToastUtil.INSTANCE.toast(...)
 */
object ToastUtil {
    fun toast(message: String) {
        Toast.makeText(BaseApplication.getMcontext(), message, Toast.LENGTH_SHORT).show()
    }
}

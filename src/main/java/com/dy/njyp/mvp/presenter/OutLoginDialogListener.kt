/*
 * Confirming the dialog opens this app's system details settings page, using a package URI built
 * from the activity's package name. Dismissing does nothing.
 */
package com.dy.njyp.mvp.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.dy.njyp.util.Interface

class OutLoginDialogListener(private val context: Activity) : Interface.notiysure {
    override fun onSure() { //调出系统应用详情设置页
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    override fun dismiss() {
    }
}

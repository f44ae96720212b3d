/*
 * Confirming the dialog opens the system app-details settings page for this package.
 */
package com.dy.jypnew.mvp.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dy.jypnew.util.Interface

class OutLoginDialogListener(val mcontext:Activity) : Interface.notiysure{
    override fun onSure() {
        // 打开本应用的系统设置详情页
        val localIntent = Intent()
        localIntent.action =  "android.settings.APPLICATION_DETAILS_SETTINGS"
        // This builds the "package:com.dy.jypnew" URI, which tells the settings action which app
        // to show.
        val uri = Uri.fromParts("package", "com.dy.jypnew", null)
        localIntent.data = uri

        mcontext.startActivity(localIntent)
    }
    override fun dismiss() {

    }

}

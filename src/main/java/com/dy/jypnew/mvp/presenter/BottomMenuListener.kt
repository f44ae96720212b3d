/*
 * Turns each bottom-menu button for one item into an action. Download goes to the presenter's
 * permission step, and collect and report use the stored id and position. The share buttons pass
 * the presenter's shareBean to ShareUtile, each with its own SHARE_MEDIA target. shareBean is read
 * from the presenter when a button is tapped, not when this listener is built.
 */
package com.dy.jypnew.mvp.presenter

import android.app.Activity
import android.text.TextUtils
import com.dy.jypnew.mvp.ui.activity.login.LoginActivity
import com.dy.jypnew.util.Interface
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.util.SPULoginUtil
import com.dy.jypnew.util.ShareUtile
import com.umeng.socialize.bean.SHARE_MEDIA

class BottomMenuListener(val presenter:MinePresenter,val context: Activity,val downUrl: String,val title: String,val id:String,val position:Int) : Interface.homebotter {
    override fun onDownload() {
        //下载
        presenter.permisson(context, downUrl, title)

    }

    override fun onCollection() {
        //收藏
        if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
            LoginActivity.show(context,CollectionLoginListener(this))
        } else {
            presenter.BottomMenu(id, position)
        }

    }

    override fun onReport() {
        //举报
        presenter.reDialog(context,id)

    }

    override fun onQqZone() {
        //空间
        ShareUtile().shareUrl(context, presenter.shareBean, SHARE_MEDIA.QZONE)

    }

    override fun onQQ() {
        //qq
        ShareUtile().shareUrl(context, presenter.shareBean, SHARE_MEDIA.QQ)

    }

    override fun onCopy() {
        //复制链接
        val url = presenter.shareBean?.title + presenter.shareBean?.url + "看游戏视频，就上巨游品"
        MvpUtils.copyContentToClipboard(context, url)

    }

    override fun onWchat() {
        //微信
        ShareUtile().shareUrl(context, presenter.shareBean, SHARE_MEDIA.WEIXIN)

    }

    override fun onWb() {
        //微博
        ShareUtile().shareUrl(context, presenter.shareBean, SHARE_MEDIA.SINA)

    }

    override fun onWchatCir() {
        //朋友圈
        ShareUtile().shareUrl(context, presenter.shareBean, SHARE_MEDIA.WEIXIN_CIRCLE)

    }

    override fun onCancel() {
        //取消
    }

}

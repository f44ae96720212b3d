/*
 * Presenter for the NewMove screen, created by Dagger with its model and view. After construction
 * Dagger fills the injected fields. Its one action sends a ShareBean to a platform chosen by a
 * type string, or copies it to the clipboard.
 */
package com.dy.jypnew.mvp.presenter

import android.app.Activity
import android.app.Application
import com.dy.jypnew.mvp.contract.NewMoveContract
import com.dy.jypnew.mvp.http.bean.ShareBean
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.util.ShareUtile
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class NewMovePresenter
@Inject
constructor(model: NewMoveContract.Model, rootView: NewMoveContract.View) :
    BasePresenter<NewMoveContract.Model, NewMoveContract.View>(model, rootView) {
    // These lateinit fields are filled by Dagger after the constructor runs, so reading one
    // earlier throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader//用于加载图片的管理类
    @Inject
    lateinit var mAppManager: AppManager//管理Activity/FragmentActivity,Activity管理类


    // Maps type to an action: "QqZone", "QQ", "Wb", "Wchat" and "WchatCir" share to QZONE, QQ,
    // SINA, WEIXIN and WEIXIN_CIRCLE. "Copy" copies the text to the clipboard.
    fun bottomMenuDialog(context: Activity, shareBean: ShareBean, type: String?) {

        // A null type, or any string outside the six cases, does nothing.
        if (type != null) {
            when (type) {
                "QqZone" -> {
                    ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.QZONE)
                }
                "QQ" -> {
                    ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.QQ)
                }
                "Wb" -> {
                    ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.SINA)
                }
                "Copy" -> {
                    // The copied text is the title, then the url, then a fixed promotional suffix.
                    val url = shareBean.title + shareBean.url + "看游戏视频，就上巨游品"
                    MvpUtils.copyContentToClipboard(context, url)
                }
                "Wchat" -> {
                    ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.WEIXIN)
                }
                "WchatCir" -> {
                    ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

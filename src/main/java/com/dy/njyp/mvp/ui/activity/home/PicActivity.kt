/*
 * Shows a single image from a URL passed in through show(): initData reads the "url" extra and
 * loads it into the only ImageView. The screen is built on the game-details presenter and
 * contract, so it has to implement every view callback of that contract. Every such body here is
 * empty, so presenter results and messages have no effect on this screen.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerGameDetailsComponent
import com.dy.njyp.di.module.GameDetailsModule
import com.dy.njyp.mvp.contract.GameDetailsContract
import com.dy.njyp.mvp.http.bean.GameCollectionBean
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.mvp.http.bean.GameDetailBean
import com.dy.njyp.mvp.http.bean.QaBean
import com.dy.njyp.mvp.presenter.GameDetailsPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.jess.arms.di.component.AppComponent

/**大图*/
class PicActivity : BaseActivity<GameDetailsPresenter>(), GameDetailsContract.View {

    /**
     * Empty until initData copies the "url" extra into it.
     */
    var url: String =""

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pic
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerGameDetailsComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .gameDetailsModule(GameDetailsModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        // Both title arguments are empty strings.
        initTitle("","")
        // This reads the same key that show() writes.
        url = intent.getStringExtra("url")
        GlideUtils.getInstance().displaydefualtImg1(this,findViewById<ImageView>(R.id.iv),url)
    }

    override fun gameOrder(ta: String) {
        //暂无操作
    }
    override fun onGameAttentionCancel() {
        //暂无操作
    }

    override fun onGameAttentionl() {
        //暂无操作
    }

    override fun onGameHit(ta: String) {
        //暂无操作
    }

    override fun onGameVideo(size: Int) {
        //暂无操作
    }

    override fun onGameInfo(gameDetailBean: GameDetailBean) {
        //暂无操作
    }

    override fun onGameOrder(gameCollectionBean: GameCollectionBean) {
        //暂无操作
    }

    override fun onOtherGame(size: Int) {
        //暂无操作
    }

    override fun onGameAttention(gameCollectionBean: GameCollectionBean) {
        //暂无操作
    }

    override fun onGameCollection(gameCollectionBean: GameCollectionBean) {
        //暂无操作
    }

    override fun onGameComment(gameCommentBean: GameCommentBean?) {
        //暂无操作
    }

    override fun onLoad(size: Int, code: Int) {
        //暂无操作
    }

    override fun onGameQa(qaBean: QaBean) {
        //暂无操作
    }

    /**
     * Unlike PersonalCenterActivity, this screen does not toast presenter messages, so they are
     * silently dropped here.
     */
    override fun showMessage(message: String) {
        //暂无操作
    }

    companion object {
        /**
         * The url is put in the bundle under "url" before the redirect, so initData can find it.
         */
        fun show(context: Context?, url:String) {
           val bundle = Bundle()
            bundle.putString("url", url)
            IntentUtil.redirect(context, PicActivity::class.java, false,bundle)
        }
    }
}

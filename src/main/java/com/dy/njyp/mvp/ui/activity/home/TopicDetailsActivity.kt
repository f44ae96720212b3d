/*
 * Shows one topic's detail page. The launcher packs a topic id into a bundle, and initData reads
 * it back, gives the video list, game list and refresh layout to the presenter, and asks it for
 * the topic. The presenter answers through onTopic, onTopicGame, onFavoritetopic and onLoad, which
 * fill the header, toggle the more-games and favorite buttons, and switch the load-state page.
 * Clicks on more-games and on the two favorite buttons first check the stored login flag and open
 * login instead when it equals "0". The click handlers and the reload path share the topic id and
 * the games page counter.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerTopicDetailsComponent
import com.dy.njyp.di.module.TopicDetailsModule
import com.dy.njyp.mvp.contract.TopicDetailsContract
import com.dy.njyp.mvp.http.bean.TopicDetailBean
import com.dy.njyp.mvp.presenter.TopicDetailsPresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_topic_details.*

/**
 * 专题详情
 */
class TopicDetailsActivity :BaseActivity<TopicDetailsPresenter>(),TopicDetailsContract.View {

    // Topic id read from the "id" extra in initData. It stays empty until then, and onNetReload
    // skips the request while it is empty.
    var mId: String = ""
    // Page number sent with the next more-games request. It starts at 1 and rises by one after
    // each request, so the first three taps send "1", "2" and "3".
    var page = 1
    companion object{
        /**
         * Stores the id under the "id" key that initData reads back, then opens this screen
         * through IntentUtil.
         */
        fun show(context: Context?, id:String) {
            val intent = Bundle().apply {
               putString("id",id)
            }
            IntentUtil.redirect(context, TopicDetailsActivity::class.java, false, intent)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerTopicDetailsComponent
            .builder()
            .appComponent(appComponent)
            .topicDetailsModule(TopicDetailsModule(this))
            .build()
            .inject(this)
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_topic_details
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setImmersive(this)
        // The load view is set up on the refresh layout before the presenter starts any request
        // that reports back through onLoad.
        initLoadView()
        mId = intent.getStringExtra("id")
        mPresenter?.setVideoAdaper(this,mId,videorv)
        mPresenter?.setGameAdaper(this,gamerv)
        mPresenter?.fabulouRefresh(refreshLayout)
        mPresenter?.getTopic(mId)
        setOnClickListener()

    }
    fun initLoadView() {
        needStatus(refreshLayout)
        setLoadView(0, "暂无内容", "")
    }

    // Switches the load-state page from the presenter's result code. 8192 posts the error page.
    // 36864 shows the content when size is above zero and the empty page otherwise, so 36864 with
    // size 0 shows the empty page. Any other code leaves the page as it is.
    override fun onLoad(success: Int, size: Int) {
       when(success){
           8192 -> {
               PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
           }
           36864 -> {
               if (size>0){
                   PostUtil.postSuccessDelayed(mBaseLoadService)
               }else{
                   PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
               }
           }
       }
    }

    private fun setOnClickListener() {
        include_back.setOnClickListener {    finish() }
        game_more.setOnClickListener {
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                LoginActivity.show(this, null)
                return@setOnClickListener
            }
            // The request goes out with the current page, and the counter is raised right after it
            // whatever the request returns.
            mPresenter?.getTopicGame(mId,""+page)
            page++
        }
        collection.setOnClickListener {
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                LoginActivity.show(this, null)
                return@setOnClickListener
            }
            // The visible button reflects the current state: tapping collection sends "favorite"
            // and tapping collection_g sends "cancel", and onFavoritetopic swaps the buttons when
            // the answer arrives.
            mPresenter?.postFavoritetopic(mId,"favorite")
        }
        collection_g.setOnClickListener {
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                LoginActivity.show(this, null)
                return@setOnClickListener
            }
            mPresenter?.postFavoritetopic(mId,"cancel")
        }
    }


    // Fills the header from the topic. The more-games button appears only when gamecount is above
    // 3, and the games section is hidden when the game list is empty. is_favorite is compared with
    // the string "true" to pick which favorite button shows.
    override fun onTopic(data: TopicDetailBean) {
        topic_name.text  = data.title
        play_num.text = MvpUtils.stringToNum(data.played)+"次播放"
        if(data.video.size > 0){
            // The first video's cover serves as the header image.
            GlideUtils.getInstance().displaydefualtImg1(this, cover, data.video?.get(0)?.cover)
        }
        if(data.gamecount > 3){
            game_more.visibility = View.VISIBLE
        }else{
            game_more.visibility = View.GONE
        }
        if(data.game.size == 0){
            game_ll.visibility = View.GONE
        }
        if(TextUtils.equals("true", data.is_favorite)){
            collection_g.visibility = View.VISIBLE
            collection.visibility = View.GONE
        }else{
            collection_g.visibility = View.GONE
            collection.visibility = View.VISIBLE
        }
    }

    // Runs after a games page loads. Fewer than 20 items, e.g. 12, is treated as the last page and
    // hides more-games, while 20 or more keeps it shown.
    override fun onTopicGame(size: Int) {
        if(size <20){
            game_more.visibility = View.GONE
        }else{
            game_more.visibility = View.VISIBLE

        }
    }

    override fun onFavoritetopic(b: Boolean) {
        // true shows collection_g and hides collection, and false does the reverse, so exactly one
        // of the two is visible.
        if (b) {
            collection_g.visibility = View.VISIBLE
            collection.visibility = View.GONE
        }else{
            collection_g.visibility = View.GONE
            collection.visibility = View.VISIBLE
        }
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        this.finish()
    }

    override fun onNetReload(v: View?) {
        // Runs the base class's reload handling first, then asks for the topic again.
        super.onNetReload(v)
        if(!TextUtils.isEmpty(mId)){
            mPresenter?.getTopic(mId)
        }
    }


}

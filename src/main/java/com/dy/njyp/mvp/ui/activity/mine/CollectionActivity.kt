/*
 * Shows the user's collected videos, topics and games in three sections. initData prepares the
 * load-state page, passes each section's list view to the presenter to attach an adapter, then
 * asks the presenter to fetch. The presenter reports back through two callbacks: onLoad picks the
 * error, empty or content page, and onCollecton hides sections whose count is zero. A retry from a
 * state page calls getCollection again through onNetReload. Each section's "all" button opens a
 * full screen for that type.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerCollectionComponent
import com.dy.njyp.di.module.CollectionModule
import com.dy.njyp.mvp.contract.CollectionContract
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.presenter.CollectionPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_collection.*

class CollectionActivity : BaseActivity<CollectionPresenter>(), CollectionContract.View {

    companion object {
        public fun show(context: Context?) {
            IntentUtil.redirect(context, CollectionActivity::class.java, false, null);
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCollectionComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .collectionModule(CollectionModule(this))
                .build()
                .inject(this)
    }

    // The order is load view, title, the three adapters, then the fetch, so each list has its
    // adapter before getCollection runs.
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initLoadView()
        initTitle("我的收藏", null)
        mPresenter?.setMyCollectionVideoAdaper(this, mycollection_video)
        mPresenter?.setMyCollectionTopicAdaper(this, mycollection_topic)
        mPresenter?.setMyCollectionGameAdaper(this, mycollection_game)
        mPresenter?.getCollection()
        setOnClickListener()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_collection
    }

    // The ll container gets the status handling. The empty page uses the collection icon and the
    // two texts given here.
    fun initLoadView() {
        needStatus(findViewById<LinearLayout>(R.id.ll))
        setLoadView(R.drawable.icon_collection, "暂无收藏", "看到好内容点击收藏以后他们会出现在这里")
    }

    /**
     * 根据返回的size判断显示的布局
     */
    override fun onLoad(success: Int, size: Int) {
        // Only 8192 and 36864 change the page; any other code leaves it as it is. With 36864, a
        // size of 3 shows the content and a size of 0 shows the empty page.
        when (success) {
            8192 ->                 //加载错误页面
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            36864 -> if (size > 0) { //加载成功页面
                PostUtil.postSuccessDelayed(mBaseLoadService)
            } else { //加载空页面
                PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
            }
        }
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }


    // Runs the base reload handling first, then fetches again, which leads to a fresh onLoad.
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        mPresenter?.getCollection()
    }


    override fun onCollection(myCollectionBean: MyCollectionBean) {

    }


    // Hides each section whose count is 0; for example, (4, 0, 2) hides only topic_ll. Nonzero
    // counts set no visibility, so a section hidden once stays hidden for the life of this screen.
    override fun onCollecton(videosize: Int, topic: Int, game: Int) {

        if (videosize==0){
            video_ll.visibility=View.GONE
        }
        if (topic==0){
            topic_ll.visibility=View.GONE
        }

        if (game==0){
            game_ll.visibility=View.GONE
        }
    }

    // Each "all" button opens the full screen for its type: CollectionVideoActivity, TopicActivity
    // or CollectionGameActivity.
    fun setOnClickListener() {
        mycollection_video_all.setOnClickListener {
            CollectionVideoActivity.show(this)
        }
        mycollection_topic_all.setOnClickListener {
            TopicActivity.show(this)
        }
        mycollection_game_all.setOnClickListener {
            CollectionGameActivity.show(this)
        }
    }

}

/*
 * Shows the question-and-answer list for one game, identified by the "id" extra that show puts
 * into the launch bundle. initData reads that id, hides the empty view, hands the refresh layout
 * and recycler view to the presenter and asks it for the list. The presenter reports back through
 * onGameQaList for the header and onLoad for the list state. The comment bar opens login when the
 * stored login flag is "0", and the presenter's comment popup otherwise. A network reload repeats
 * the list request once an id is set.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerGameAskComponent
import com.dy.njyp.di.module.GameAskModule
import com.dy.njyp.mvp.contract.GameAskContract
import com.dy.njyp.mvp.http.bean.GameAskBean
import com.dy.njyp.mvp.presenter.GameAskPresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.PostUtil
import com.dy.njyp.widget.view.RoundImage8View27
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class GameAskActivity: BaseActivity<GameAskPresenter>(), GameAskContract.View{

    /**
     * Empty until initData copies the extra in; onNetReload checks this before requesting.
     */
    var mId =""
    companion object {


        fun show(context: Context?,id:String) {
            val bundle = Bundle()
            bundle.putString("id",id)
            IntentUtil.redirect(context, GameAskActivity::class.java, false, bundle)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerGameAskComponent.builder()
            .appComponent(appComponent)
            .gameAskModule(GameAskModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_game_ask
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("问答", "")
        // Throws if the activity is started without the "id" extra, which show always supplies.
        mId = intent.getStringExtra("id")!!
        var bt: View = this.findViewById(R.id.empty)
        bt.setVisibility(View.GONE)
        var tv_empty: TextView = this.findViewById(R.id.tv_empty)
        tv_empty.setText("暂无问答")
        // The refresh layout and adapter are handed over before the first list request; each call
        // is skipped while mPresenter is null.
        mPresenter?.gameRefresh(this.findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        mPresenter?.setAdaper(this, this.findViewById<RecyclerView>(R.id.gameack_rv))
        mPresenter?.getGameQaList(mId)

        this.findViewById<ConstraintLayout>(R.id.comment).setOnClickListener{
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                LoginActivity.show(this, null)
            } else {
                mPresenter?.commentPop(mId,this,this.findViewById(R.id.empty))
            }

        }

    }


    override fun onGameQaList(gameAskBean: GameAskBean) {
        GlideUtils.getInstance().displaydefualtImg1(this, findViewById<RoundImage8View27>(R.id.roundImage8View27), gameAskBean.logo)
        findViewById<TextView>(R.id.tile)!!.text = gameAskBean.title
        // For example, a qa_count of 5 shows "共5个问题".
        findViewById<TextView>(R.id.num)!!.text = "共" + gameAskBean.qa_count+"个问题"
    }

    /**
     * Makes the recycler view a load-status target and sets "暂无问答" as its empty text.
     */
    fun initLoadView() {
        this.needStatus(this.findViewById<RecyclerView>(R.id.gameack_rv))
        this.setLoadView( 0, "暂无问答", "")
    }

    /**
     * An e of 8192 shows the empty view. An e of 36864 posts a delayed success to the load service
     * when size is above zero, and shows the empty view when size is 0. Other codes leave the
     * views unchanged.
     */
    override fun onLoad(e: Int, size: Int) {
        if (e == 8192) {
            var bt: View = this.findViewById(R.id.empty)
            bt.setVisibility(View.VISIBLE)
        } else if (e == 36864) {

            if (size > 0) {
                PostUtil.postSuccessDelayed(this.mBaseLoadService)
            } else {
                var bt: View = this.findViewById(R.id.empty)
                bt.setVisibility(View.VISIBLE)
            }

        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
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

    override fun onNetReload(v: View?) {
        super.onNetReload(v)

        if (!TextUtils.isEmpty(mId)){
            mPresenter?.getGameQaList(mId)
        }
    }
}

/*
 * Shows a game listing screen with three sort tabs, a tag list, a game list and a search entry
 * that opens SeachActivity, and leaves the loading to PersonalDataPresenter. initData hands the
 * refresh layout and both RecyclerViews to the presenter, then asks it for tags. Tab clicks, the
 * error view, EventBus tag events and network reload all call back into the presenter. Results
 * come back through onLoad, which sets the page-level load service, and onLoading, which toggles
 * the content, empty and error views inside the layout.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerPersonalDataComponent
import com.dy.njyp.di.module.PersonalDataModule
import com.dy.njyp.mvp.contract.PersonalDataContract
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.http.bean.PersonalBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.mvp.presenter.PersonalDataPresenter
import com.dy.njyp.mvp.ui.activity.home.SeachActivity
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import kotlinx.android.synthetic.main.fragment_personal_data.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameFragment : BaseFragment<PersonalDataPresenter>(), PersonalDataContract.View {
    /**
     * The selected sort tab, also passed to the presenter through setType: "1" is hot, "2" is
     * score and "3" is new, matching the type given to getGames. It starts as "1", the same tab
     * that onNetReload restores.
     */
    var mType = "1"

    companion object {
        fun newInstance(): GameFragment {
            return GameFragment()
        }
    }

    /**
     * Builds the Dagger component with this fragment as the view of PersonalDataModule and injects
     * mPresenter. Until then every mPresenter?. call is a no-op.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerPersonalDataComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .personalDataModule(PersonalDataModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateFragmentView(): Int = R.layout.fragment_personal_data

    override fun needStatus() = true

    override fun initData(savedInstanceState: Bundle?) {
        initLoadView()
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The refresh layout and both lists go to the presenter before the first getTags request.
        mPresenter?.fansRefresh(requireView().refreshLayout)
        mPresenter?.setSearchTileAdapter(requireContext(), requireView().tile_rv)
        mPresenter?.setSearchGamesAdapter(requireContext(), requireView().content_rv)
        mPresenter?.getTags()
        setOnClickListener()
    }

    fun setOnClickListener() {
        // A click on the tab that is already selected returns early, so repeated taps send no
        // duplicate request. Otherwise the handler stores the type, calls setType before getGames,
        // highlights this tab with c_56FFC1 and greys the other two. The next two handlers follow
        // the same pattern.
        requireView().new_type.setOnClickListener {
            if (TextUtils.equals("3", mType)) {
                return@setOnClickListener
            }
            mType = "3"
            mPresenter?.setType(mType)
            requireView().new_type.setTextColor(resources.getColor(R.color.c_56FFC1))
            requireView().score_type.setTextColor(resources.getColor(R.color.c_8C8C97))
            requireView().hot_type.setTextColor(resources.getColor(R.color.c_8C8C97))
            mPresenter?.getGames("", "3")
        }
        requireView().score_type.setOnClickListener {
            if (TextUtils.equals("2", mType)) {
                return@setOnClickListener
            }
            mType = "2"
            mPresenter?.setType(mType)
            requireView().new_type.setTextColor(resources.getColor(R.color.c_8C8C97))
            requireView().score_type.setTextColor(resources.getColor(R.color.c_56FFC1))
            requireView().hot_type.setTextColor(resources.getColor(R.color.c_8C8C97))
            mPresenter?.getGames("", "2")
        }
        requireView().hot_type.setOnClickListener {
            if (TextUtils.equals("1", mType)) {
                return@setOnClickListener
            }
            mType = "1"
            mPresenter?.setType(mType)
            requireView().new_type.setTextColor(resources.getColor(R.color.c_8C8C97))
            requireView().score_type.setTextColor(resources.getColor(R.color.c_8C8C97))
            requireView().hot_type.setTextColor(resources.getColor(R.color.c_56FFC1))
            mPresenter?.getGames("", "1")
        }
        requireView().search_ll.setOnClickListener {
            SeachActivity.show(requireContext())
        }
        // Tapping the error view starts again from getTags, the same request that initData makes.
        requireView().error.setOnClickListener {
            mPresenter?.getTags()
        }
    }

    fun initLoadView() {
        setHomeLoadView(0, "暂无下载", "");
    }

    // 36864: load finished, 8192: load failed
    override fun onLoad(success: Int, size: Int) {
        // Sets the page-level load service. A finished load with size 0 shows EmptyCallback, a
        // positive size shows success, and a failure shows ErrorCallback. Any other code is
        // ignored.
        when (success) {
            36864 -> {
                if (size > 0) {
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                } else {
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java);
                }
            }
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java);
        }

    }

    override fun onLoading(success: Int, size: Int) {
        // Takes the same codes as onLoad, but keeps exactly one of content_rv, empty and error
        // visible. For example, a finished load of size 3 shows content_rv, and one of size 0
        // shows empty.
        when (success) {
            36864 -> {
                if (size > 0) {
                    requireView().content_rv.visibility = View.VISIBLE
                    requireView().empty.visibility = View.GONE
                    requireView().error.visibility = View.GONE

                } else {
                    requireView().content_rv.visibility = View.GONE
                    requireView().empty.visibility = View.VISIBLE
                    requireView().error.visibility = View.GONE
                }
            }
            8192 -> {
                requireView().content_rv.visibility = View.GONE
                requireView().empty.visibility = View.GONE
                requireView().error.visibility = View.VISIBLE

            }

        }
    }

    /**
     * Hides only the list. The empty and error views keep the state the last onLoading(Int, Int)
     * call gave them.
     */
    override fun onLoading() {
        requireView().content_rv.visibility = View.GONE
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun onHomeUserinfo(personalBean: PersonalBean) {

    }

    override fun onUserInfo(userInfoEntity: UserInfoEntity) {

    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun setData(data: Any?) {

    }

    override fun killMyself() {

    }

    /**
     * Runs on the main thread. Only events of type "gametags" pass their content to setGameTag;
     * all other events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>) {
        if (TextUtils.equals("gametags", event.type)) {
            mPresenter?.setGameTag(event.content)
        }
    }

    /**
     * After the base reload it goes back to the hot tab ("1") and its highlight, and starts again
     * from getTags instead of reloading the previous tab.
     */
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        requireView().new_type.setTextColor(resources.getColor(R.color.c_8C8C97))
        requireView().score_type.setTextColor(resources.getColor(R.color.c_8C8C97))
        requireView().hot_type.setTextColor(resources.getColor(R.color.c_56FFC1))
        mType = "1"
        mPresenter?.setType(mType)
        mPresenter?.getTags()
    }

}

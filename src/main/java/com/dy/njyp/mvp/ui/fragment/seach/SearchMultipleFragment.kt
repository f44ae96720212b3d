/*
 * Shows one combined search result: a user card, a game card, a topic card, a developer card and a
 * video section, all filled from the SearchBean passed to onSearch. A search request goes out
 * through the presenter on every resume, on a network reload, and on a "search" EventBus event
 * that arrives while the fragment is not paused. onSearch first shows or hides each section, then
 * picks the success or empty load state, then fills the cards. The user card's follow buttons post
 * through the presenter. "followuser" events switch the three follow views and change the fan
 * count kept in userBean, which setUser stores.
 */
package com.dy.njyp.mvp.ui.fragment.seach

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dy.njyp.R
import com.dy.njyp.common.Constants
import com.dy.njyp.di.component.DaggerMultipleComponent
import com.dy.njyp.di.module.MultipleModule
import com.dy.njyp.mvp.contract.MultipleContract
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.http.bean.MessageFollowBean
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.presenter.MultiplePresenter
import com.dy.njyp.mvp.ui.activity.home.DeveloperActivity
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.mvp.ui.activity.home.TopicDetailsActivity
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.dy.njyp.widget.view.GradientColorTextView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MultipleContract.View, so the injected MultiplePresenter drives this fragment through
 * the overrides below.
 */
class SearchMultipleFragment : BaseFragment<MultiplePresenter>(), MultipleContract.View {

    /**
     * Set to true in onPause and back to false in onResume. onEvent reads it to skip refreshes
     * while the fragment is hidden, and nothing is lost by that because onResume reloads anyway.
     */
    var isPause = false
    /**
     * Holds the user bean from the latest setUser call. onMessageFollow matches event ids against
     * it and writes the changed fan count back into it, so a later event counts from the updated
     * value.
     */
    private var userBean: SearchBean.AllBean.UserBean? = null

    companion object {
        fun newInstance(): SearchMultipleFragment {
            return SearchMultipleFragment()
        }
    }

    override fun needStatus(): Boolean {
        return true
    }

    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_search_multiple
    }

    /**
     * Building the component with MultipleModule(this) and injecting fills mPresenter. Every later
     * presenter call goes through mPresenter?., so it does nothing if injection has not happened.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMultipleComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .multipleModule(MultipleModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The isRegistered check makes a repeated initData harmless, because EventBus throws when
        // the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initLoadView()
        // These lookups use requireView(), so they must run after the fragment's view exists. They
        // hand the refresh layout and the list to the presenter.
        mPresenter?.fansRefresh(requireView().findViewById(R.id.refreshLayout))
        mPresenter?.setsearchMultipleAdapter(requireContext(), requireView().findViewById(R.id.rv))

    }

    fun initLoadView() {
        setHomeLoadView(0, "暂无内容", "")
    }

    /**
     * Maps a status code onto the load state. 8192 posts the error callback. 36864 posts success
     * when size is above zero and the empty callback otherwise. Any other code changes nothing.
     */
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            8192 -> {
                PostUtil.postCallbackDelayed(
                    mBaseLoadService,
                    ErrorCallback::class.java
                )
            }
            36864 -> {
                if (size > 0) {
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                } else {
                    PostUtil.postCallbackDelayed(
                        mBaseLoadService,
                        EmptyCallback::class.java
                    )
                }
            }
        }
    }

    override fun setData(data: Any?) {

    }

    override fun onResume() {
        super.onResume()
        isPause = false
        // Reloads the same query on every resume, so coming back to the fragment always shows
        // fresh results.
        mPresenter?.getsearch(Constants.SEARCHDATA, "1")
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    /**
     * Sets each section's visibility from a single field. The user section follows nickname, game
     * and topic follow title, the developer section follows name, and the video section follows
     * the size of the top-level video list.
     */
    override fun onSearch(searchBean: SearchBean) {

        if (TextUtils.isEmpty(searchBean.all.user.nickname)) {
            requireView().findViewById<View>(R.id.search_user).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.search_user).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(searchBean.all.game.title)) {
            requireView().findViewById<View>(R.id.search_game).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.search_game).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(searchBean.all.topic.title)) {
            requireView().findViewById<View>(R.id.search_topic).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.search_topic).visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(searchBean.all.company.name)) {
            requireView().findViewById<View>(R.id.search_developer).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.search_developer).visibility = View.VISIBLE
        }

        if (searchBean.all.video.size > 0) {
            requireView().findViewById<View>(R.id.search_video).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.search_video).visibility = View.GONE
        }

        // All five checks must come out empty for the empty state. For example, empty nickname,
        // titles and name with zero videos leads to onLoad(36864, 0) and the empty callback, while
        // one non-empty game title leads to onLoad(36864, 1) and success.
        if (TextUtils.isEmpty(searchBean.all.user.nickname) && TextUtils.isEmpty(searchBean.all.game.title) && TextUtils.isEmpty(
                searchBean.all.topic.title
            ) && TextUtils.isEmpty(searchBean.all.company.name) && searchBean.all.video.size <= 0
        ) {
            onLoad(36864, 0)
        } else {
            onLoad(36864, 1)
        }

        // The cards are filled after the visibility step, and each setter runs whenever its nested
        // bean is non-null, even when its section has just been hidden.
        setUser(searchBean)
        setGame(searchBean)
        setTopic(searchBean)
        setDeveloper(searchBean)

    }

    /**
     * Puts the follow views into the same state setUser picks for isfollow == 0: only the follow
     * button shows.
     */
    override fun onCancelFollow() {
        requireView().findViewById<LinearLayout>(R.id.mutual).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.fous).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.gou).visibility = View.GONE
    }

    /**
     * Matches setUser's isfollow == 1 state: only the followed view shows.
     */
    override fun onFollow() {
        requireView().findViewById<LinearLayout>(R.id.mutual).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.fous).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.gou).visibility = View.VISIBLE
    }

    /**
     * Returns the bean that onMessageFollow compares against. setUser replaces it on every result
     * that has a non-null user.
     */
    fun getUserBean(): SearchBean.AllBean.UserBean? {
        return userBean
    }

    fun setUserBean(userBean: SearchBean.AllBean.UserBean?) {
        this.userBean = userBean
    }

    fun setUser(searchBean: SearchBean) {
        val user = searchBean.all.user
        // Skips the whole user card when there is no user. userBean then keeps the previous
        // result's bean.
        if (user != null) {
            this.userBean = user

            GlideUtils.getInstance().displaydefualtImg2(
                requireContext(),
                requireView().findViewById(R.id.circle_user),
                user.logo + ""
            )

            requireView().findViewById<TextView>(R.id.tile_user).text = user.nickname
            requireView().findViewById<TextView>(R.id.fan_user).text =
                "粉丝：" + user.fans

            // Each listener captures the local user, so a click always sends this result's user id
            // even if userBean is later replaced. Both the mutual view and the followed view
            // cancel the follow, and only the follow view posts a follow.
            requireView().findViewById<LinearLayout>(R.id.mutual).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    mPresenter?.postCancelFollow(user.id.toString())
                }
            })
            requireView().findViewById<LinearLayout>(R.id.fous).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    mPresenter?.postFollow(user.id.toString())
                }
            })
            requireView().findViewById<LinearLayout>(R.id.gou).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    mPresenter?.postCancelFollow(user.id.toString())
                }
            })

            requireView().findViewById<ConstraintLayout>(R.id.user_ll).setOnClickListener {

                PersonalCenterActivity.show(
                    requireActivity(),
                    user.id.toString()
                )
            }

            // The user id is turned into a string before it is compared with the logged-in id.
            // When they match, all three follow views are hidden so the user cannot follow
            // themselves.
            if (TextUtils.equals(SPULoginUtil.getId(), "" + user.id)) {
                requireView().findViewById<LinearLayout>(R.id.mutual).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.fous).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.gou).visibility = View.GONE
            } else {
                // isfollow 0 shows the follow button and 1 shows the followed view. Every other
                // value shows the mutual view.
                if (user.isfollow == 0) {
                    requireView().findViewById<LinearLayout>(R.id.mutual).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.fous).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.gou).visibility = View.GONE
                } else if (user.isfollow == 1) {
                    requireView().findViewById<LinearLayout>(R.id.mutual).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.fous).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.gou).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.mutual).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.fous).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.gou).visibility = View.GONE
                }
            }

            // This return leaves only setUser. onSearch still goes on to the game, topic and
            // developer cards, and user_rv_ll keeps whatever visibility it had before.
            if (user.video == null) {
                return
            }
            if (user.video.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.user_rv_ll).visibility = View.VISIBLE
                mPresenter?.setSearchUserVideoAdapter(
                    requireContext(),
                    requireView().findViewById(R.id.user_rv),
                    user
                )
            } else {
                requireView().findViewById<LinearLayout>(R.id.user_rv_ll).visibility = View.GONE
            }
        }
    }

    /**
     * Fills the game card with logo, title, tags, score and conductor, and opens the game details
     * page on tap. The video row below it is only touched when game.video is non-null.
     */
    fun setGame(searchBean: SearchBean) {

        val game = searchBean.all.game
        if (game != null) {

            GlideUtils.getInstance().displaydefualtImg1(
                requireContext(),
                requireView().findViewById(R.id.circle_game),
                game.logo + ""
            )

            requireView().findViewById<TextView>(R.id.tile_game).text = game.title
            requireView().findViewById<TextView>(R.id.content_game).text = game.tags_str
            requireView().findViewById<GradientColorTextView>(R.id.score).text = game.score
            requireView().findViewById<TextView>(R.id.info_game).text = game.conductor

            requireView().findViewById<ConstraintLayout>(R.id.game_ll)
                .setOnClickListener {
                    // The id is turned into a string before it is passed to the details page.
                    GameDetailsActivity.show(requireContext(), game.id.toString() + "")
                }

            if (game.video == null) {
                return
            }

            if (game.video.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.game_rv_ll).visibility = View.VISIBLE
                mPresenter?.setSearchGameVideoAdapter(
                    requireContext(),
                    requireView().findViewById(R.id.game_rv),
                    game
                )
            } else {
                requireView().findViewById<LinearLayout>(R.id.game_rv_ll).visibility = View.GONE
            }
        }

    }

    /**
     * Fills the topic card from cover, title, play count and video count, and opens the topic page
     * on tap. The video row follows the same null and size rules as the user and game cards.
     */
    fun setTopic(searchBean: SearchBean) {
        val topic = searchBean.all.topic
        if (topic != null) {
            GlideUtils.getInstance().displaydefualtImg1(
                requireContext(),
                requireView().findViewById(R.id.circle_topic),
                topic.cover + ""
            )

            requireView().findViewById<TextView>(R.id.tile_topic).text = topic.title
            // Joins the two counts around fixed labels. For example, played 120 and videocount 5
            // give "120次播放·5个视频".
            requireView().findViewById<TextView>(R.id.content_topic).text =
                topic.played.toString() + "次播放·" + topic.videocount + "个视频"

            requireView().findViewById<ConstraintLayout>(R.id.topic_ll).setOnClickListener {
                TopicDetailsActivity.show(
                    requireContext(),
                    topic.id.toString() + ""
                )
            }

            if (topic.video == null) {
                return
            }
            if (topic.video.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.topic_rv_ll).visibility = View.VISIBLE
                mPresenter?.setSearchTopicVideoAdapter(
                    requireContext(),
                    requireView().findViewById(R.id.topic_rv),
                    topic
                )
            } else {
                requireView().findViewById<LinearLayout>(R.id.topic_rv_ll).visibility = View.GONE
            }
        }
    }

    /**
     * Fills the developer card and opens the developer page on tap. Unlike the other cards, it has
     * no video row to show or hide.
     */
    fun setDeveloper(searchBean: SearchBean) {
        val company = searchBean.all.company
        if (company != null) {
            GlideUtils.getInstance().displaydefualtImg1(
                requireContext(),
                requireView().findViewById(R.id.circle_developer),
                company.logo + ""
            )

            requireView().findViewById<TextView>(R.id.tile_developer).text = company.name
            // For example, gamecount 3 gives "共3款游戏".
            requireView().findViewById<TextView>(R.id.content_developer).text =
                "共" + company.gamecount + "款游戏"

            requireView().findViewById<ConstraintLayout>(R.id.developer_ll).setOnClickListener {
                DeveloperActivity.show(
                    requireContext(),
                    company.id.toString() + ""
                )
            }

        }


    }

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun killMyself() {
    }

    /**
     * Refreshes the search on a "search" event only while the fragment is resumed. Events that
     * arrive while it is paused are dropped, because onResume runs the same request anyway.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>) {
        if (TextUtils.equals("search", event.type)) {
            if (!isPause) {
                mPresenter?.getsearch(Constants.SEARCHDATA, "1")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageFollow(event: MessageEvent<MessageFollowBean>) {
        if (TextUtils.equals("followuser", event.type)) {
            // If userBean is null, the left side becomes the string "null", so an event with a
            // real id does not match.
            if (TextUtils.equals(this.userBean?.id.toString(), event.content.id)) {
                // Prepending "" turns isfollow into a string, so the comparison works for both
                // numeric and text values. Values other than "0" and "1" change nothing.
                if (TextUtils.equals("0", "" + event.content.isfollow)) {
                    requireView().findViewById<LinearLayout>(R.id.mutual).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.fous).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.gou).visibility = View.GONE

                    // The count is worked out from the stored value, not from the label, and the
                    // new count is stored back. It only goes down when the stored count is not
                    // "0", so the label never shows -1. For example, a stored "10" shows 9 here.
                    if (!TextUtils.equals("0", this.userBean?.fans)) {
                        var fans = BigDecimalUtils.sub(this.userBean?.fans, "1")
                        this.userBean?.fans = fans?.toString()
                        requireView().findViewById<TextView>(R.id.fan_user).text = ("粉丝：$fans")
                    }

                } else if (TextUtils.equals("1", "" + event.content.isfollow)
                ) {
                    requireView().findViewById<LinearLayout>(R.id.mutual).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.fous).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.gou).visibility = View.VISIBLE

                    // This uses the same stored base, so a stored "10" shows 11. The new count is
                    // stored back, so later events start from it.
                    var fans = BigDecimalUtils.add(this.userBean?.fans, "1")
                    this.userBean?.fans = fans?.toString()
                    requireView().findViewById<TextView>(R.id.fan_user).text = ("粉丝：$fans")
                }
            }
        }
    }

    /**
     * Runs the base reload handling first, then resends the same search request that onResume
     * uses.
     */
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        mPresenter?.getsearch(Constants.SEARCHDATA, "1")
    }

}

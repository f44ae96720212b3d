/*
 * Presenter for a game detail screen: it sets up RecyclerViews with their adapters and fetches
 * game data through the injected model. Results go either into those adapters or to the view.
 * Every fetch follows the same path. The model's Observable is composed with
 * RxUtils.applySchedulers(mRootView) and subscribed with an ErrorHandleSubscriber, so stream
 * failures reach mErrorHandler. Then BaseResponse.isSuccess chooses between delivering the data
 * and showing the server's message. Only the set*Adaper methods assign the adapter fields, so each
 * must run before its matching fetch; otherwise the safe call drops the fetched list. getGameInfo
 * rebuilds mPiclist, and the photo click handler reads it.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.njyp.R
import com.dy.njyp.adapter.ComAdapter
import com.dy.njyp.adapter.CompanyAdapter
import com.dy.njyp.adapter.CompetenceAdapter
import com.dy.njyp.adapter.GameDetailTagsAdapter
import com.dy.njyp.adapter.GameDetailsComAdapter
import com.dy.njyp.adapter.GameTagsScorEvaluationAdapter
import com.dy.njyp.adapter.GameVideoAdapter
import com.dy.njyp.adapter.PicAdapter
import com.dy.njyp.adapter.RankTagsAdapter
import com.dy.njyp.mvp.contract.GameDetailsContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.mvp.http.bean.GameCollectionBean
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.mvp.http.bean.GameDetailBean
import com.dy.njyp.mvp.http.bean.GameVideoBean
import com.dy.njyp.mvp.http.bean.QaBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.ui.activity.home.EvaluationDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.mvp.ui.activity.home.QadetailsActivity
import com.dy.njyp.mvp.ui.activity.home.RankingActivity
import com.dy.njyp.mvp.ui.activity.home.ScorEvaluationActivity
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.view.SpacesRightItemDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import unnamed.OnLongClickListener
import unnamed.PhotoViewer

/**
 * Activity-scoped presenter built by injection with the model and view. The four lateinit fields
 * below are field-injected afterwards, so reading one before injection throws
 * UninitializedPropertyAccessException.
 */
@ActivityScope
class GameDetailsPresenter @Inject constructor(model: GameDetailsContract.Model, rootView: GameDetailsContract.View) :
    BasePresenter<GameDetailsContract.Model, GameDetailsContract.View>(model, rootView) {
    /**
     * Handed to every ErrorHandleSubscriber so stream errors from the model are handled in one
     * place rather than in each onNext.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Adapter for the horizontal photo strip. It stays null until setpicAdaper runs, and
     * getGameInfo fills it with the game's photo list.
     */
    var picAdapter: PicAdapter? = null
    /**
     * Company's other games. setCompanyAdaper assigns it, getCompanyGame fills it, and calling the
     * setup again replaces the instance.
     */
    var companyAdapter: CompanyAdapter? = null
    /**
     * Vertical competence list. setCompetenceAdaper assigns it and getGameInfo fills it from the
     * same response as the photos and tags.
     */
    var competenceAdapter: CompetenceAdapter? = null
    var tagsAdapter: GameDetailTagsAdapter? = null
    /**
     * Horizontal game tag strip. setGameTagsAdaper assigns it and getGameInfo fills it.
     */
    var gametagsAdapter: RankTagsAdapter? = null
    /**
     * Comment list, filled only by getGameComment; getGameCommentToBullet sends its data to the
     * view instead.
     */
    var comAdapter: ComAdapter? = null
    var gameDetailsComAdapterComAdapter: GameDetailsComAdapter? = null
    var gameVideoAdapter: GameVideoAdapter? = null
    /**
     * Same adapter class as companyAdapter but a separate instance with its own layout, filled by
     * getGameMayLike.
     */
    var probablyLikeGameAdapter: CompanyAdapter? = null
    /**
     * Score tag list. show() fills it with at most three entries.
     */
    var gameTagsScorEvaluationAdapter: GameTagsScorEvaluationAdapter? = null

    /**
     * URLs of the current game's photos in display order. The photo viewer opens at an adapter
     * position, so this list's indices must line up with picAdapter's rows.
     */
    var mPiclist: ArrayList<String> = ArrayList()

    /**
     * Fire-and-forget request. onNext ignores the response, including a false success flag, so
     * only stream errors surface, and they surface through mErrorHandler.
     */
    fun postDown(id: String) {
        mModel.postDown(id)
            ?.compose<BaseResponse<Any>>(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>?>(mErrorHandler) {
                override fun onNext(response: BaseResponse<Any>) {
                }
            })
    }


    /**
     * Wrapping flexbox layout that puts tag chips in rows centred horizontally. Each call assigns
     * a fresh tagsAdapter to this RecyclerView.
     */
    fun setTagsAdaper(context: Context?, recyclerView: RecyclerView) {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.CENTER
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        recyclerView.layoutManager = flexboxLayoutManager
        tagsAdapter = GameDetailTagsAdapter(R.layout.item_tagst)
        recyclerView.adapter = tagsAdapter
        // With nested scrolling off, the enclosing scroll container moves this list as part of the
        // page instead of the list scrolling on its own.
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Main detail load. On success it signals onLoad, hands the bean to the view, and then fills
     * the photo, competence and tag adapters and rebuilds mPiclist. On a false success flag it
     * signals onLoad with 0 as the second argument and shows the server message.
     */
    fun getGameInfo(gameid: String) {
        mModel.getGameInfo(gameid)?.compose(
            RxUtils.applySchedulers(mRootView)
        )?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameDetailBean>?>(mErrorHandler) {
            override fun onNext(gameDetailBeanBaseResponse: BaseResponse<GameDetailBean>) {
                if (gameDetailBeanBaseResponse.isSuccess) {
                    mRootView.onLoad(
                        36864,
                        1
                    )
                    mRootView.onGameInfo(gameDetailBeanBaseResponse.data)
                    picAdapter?.setList(gameDetailBeanBaseResponse.data.photo)
                    competenceAdapter?.setList(gameDetailBeanBaseResponse.data.competence)
                    gametagsAdapter?.setList(gameDetailBeanBaseResponse.data.tags)

                    // Clearing first stops a reload from appending duplicates: three photos loaded
                    // twice still leave three URLs, not six.
                    mPiclist.clear()
                    for (bean in gameDetailBeanBaseResponse.data.photo) {
                        mPiclist.add(bean.url)
                    }
                } else {
                    mRootView.onLoad(
                        36864,
                        0
                    )
                    mRootView.showMessage(gameDetailBeanBaseResponse.message)
                }
            }

            // super.onError runs first so mErrorHandler handles the throwable. The view then gets
            // a different first onLoad argument than the false-flag branch sends, so it can tell a
            // stream error apart from a server-side failure.
            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.onLoad(
                    8192,
                    0
                )
            }
        })
    }

    /**
     * Reuses the onGameInfo callback with the bean returned for getGameHit. It touches no adapter
     * and leaves mPiclist alone, so only the view decides what to refresh from it.
     */
    fun getGameHit(gameid: String) {
        mModel.getGameHit(gameid)?.compose(
            RxUtils.applySchedulers(mRootView)
        )?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameDetailBean>?>(mErrorHandler) {
            override fun onNext(gameDetailBeanBaseResponse: BaseResponse<GameDetailBean>) {
                if (gameDetailBeanBaseResponse.isSuccess) {
                    mRootView.onGameInfo(gameDetailBeanBaseResponse.data)
                } else {
                    mRootView.showMessage(gameDetailBeanBaseResponse.message)
                }
            }
        })
    }

    /**
     * On success the view gets the list size through onOtherGame before companyAdapter receives
     * the rows, so a count of 0 reaches the view even though the adapter just becomes empty.
     */
    fun getCompanyGame(company_id: String) {
        mModel.getCompanyGame(company_id)
            ?.compose<BaseResponse<CompanyGameBean>>(
                RxUtils.applySchedulers(
                    mRootView
                )
            )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<CompanyGameBean>?>(
                mErrorHandler
            ) {
                override fun onNext(companyGameBeanBaseResponse: BaseResponse<CompanyGameBean>) {
                    if (companyGameBeanBaseResponse.isSuccess) {
                        mRootView.onOtherGame(companyGameBeanBaseResponse.data.list.size)
                        companyAdapter?.setList(companyGameBeanBaseResponse.data.list)
                    } else {
                        mRootView.showMessage(companyGameBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * Horizontal list of the company's games, spaced by 5dp converted to pixels with
     * MvpUtils.dip2px.
     */
    fun setCompanyAdaper(context: Context?, recyclerView: RecyclerView) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        companyAdapter = CompanyAdapter(R.layout.item_companygame)
        recyclerView.adapter = companyAdapter
        recyclerView.isNestedScrollingEnabled = false
        val px2dip = MvpUtils.dip2px(5f)
        // addItemDecoration adds rather than replaces. Calling this method twice on the same
        // RecyclerView therefore stacks two spacings between items.
        recyclerView.addItemDecoration(
            SpacesRightItemDecoration(px2dip)
        )
        // Opens another detail screen for the tapped game. The data list is read at the click
        // position and its id is turned into text with toString() + "".
        companyAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            GameDetailsActivity.show(
                context,
                companyAdapter?.data!![i].id.toString() + ""
            )
        }
    }

    /**
     * Horizontal strip of game tags. Tapping a tag opens RankingActivity with that tag's id as
     * text.
     */
    fun setGameTagsAdaper(context: Context?, recyclerView: RecyclerView) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager

        gametagsAdapter = RankTagsAdapter(R.layout.item_gametags)
        recyclerView.adapter = gametagsAdapter
        recyclerView.isNestedScrollingEnabled = false

        gametagsAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            RankingActivity.show(
                context,
                gametagsAdapter?.data!![i].id.toString() + ""
            )
        }
    }

    /**
     * Comment fetch whose result goes to the view through onGameComment, not to an adapter. tid
     * defaults to "0" when the caller leaves it out.
     */
    fun getGameCommentToBullet(game_id: String, tid: String = "0") {
        mModel.getGameCommentToBullet(game_id, tid)?.compose(
            RxUtils.applySchedulers(mRootView)
        )?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameCommentBean>>(mErrorHandler) {
            override fun onNext(commentBeanBaseResponse: BaseResponse<GameCommentBean>) {
                if (commentBeanBaseResponse.isSuccess) {
                    mRootView.onGameComment(commentBeanBaseResponse.data)
                } else {
                    mRootView.showMessage(commentBeanBaseResponse.message)
                }
            }
        })
    }

    /**
     * Same request shape as getGameCommentToBullet, but on success it replaces comAdapter's rows
     * and the view receives no callback.
     */
    fun getGameComment(game_id: String, tid: String = "0") {
        mModel.getGameComment(game_id, tid)?.compose(
            RxUtils.applySchedulers(mRootView)
        )?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameCommentBean>>(mErrorHandler) {
            override fun onNext(commentBeanBaseResponse: BaseResponse<GameCommentBean>) {
                if (commentBeanBaseResponse.isSuccess) {
                    comAdapter?.setList(commentBeanBaseResponse.data.list)
                } else {
                    mRootView.showMessage(commentBeanBaseResponse.message)
                }
            }
        })
    }

    /**
     * Vertical comment list. Row taps depend on login state, and a tap on the logo child view
     * opens the commenter's profile.
     */
    fun setComAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        comAdapter = ComAdapter(R.layout.item_com)
        recyclerView.adapter = comAdapter
        recyclerView.isNestedScrollingEnabled = false

        comAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            if (TextUtils.equals(0.toString(), SPULoginUtil.getIsLogin())) {
                LoginActivity.show(
                    context
                )
            } else {
                EvaluationDetailsActivity.show(
                    context,
                    comAdapter?.data!![i].comment_id.toString() + ""
                )
            }
        }
        // Child clicks reach this handler only for views the adapter registers. Any id other than
        // logo is ignored, and the uid is read with safe calls, so a missing item yields the text
        // "null".
        comAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            if (view.id == com.dy.jypnew.R.id.logo) {
                PersonalCenterActivity.show(
                    context,
                    comAdapter?.data?.get(i)?.uid.toString() + ""
                )
            }
        }

    }

    /**
     * The whole QaBean goes to the view first, and then its list replaces the rows of the Q&A
     * adapter.
     */
    fun getGameQa(game_id: String) {
        mModel.getGameQa(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )?.subscribe(object : ErrorHandleSubscriber<BaseResponse<QaBean>>(mErrorHandler) {
            override fun onNext(gameDetailBeanBaseResponse: BaseResponse<QaBean>) {
                if (gameDetailBeanBaseResponse.isSuccess) {
                    mRootView.onGameQa(gameDetailBeanBaseResponse.data)
                    gameDetailsComAdapterComAdapter?.setList(gameDetailBeanBaseResponse.data.list)
                } else {
                    mRootView.showMessage(gameDetailBeanBaseResponse.message)
                }
            }
        })
    }

    /**
     * Vertical Q&A list. A tap opens QadetailsActivity with the tapped item's id as text.
     */
    fun setGameDetailsComAdapterAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.isNestedScrollingEnabled = false
        gameDetailsComAdapterComAdapter = GameDetailsComAdapter(R.layout.item_gamedetailga)
        recyclerView.adapter = gameDetailsComAdapterComAdapter

        gameDetailsComAdapterComAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            QadetailsActivity.show(
                context,
                gameDetailsComAdapterComAdapter?.data!![i].id.toString() + ""
            )
        }
    }

    /**
     * Horizontal photo strip whose click opens a full-screen viewer over mPiclist.
     */
    fun setpicAdaper(context: Context?, recyclerView: RecyclerView) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        picAdapter = PicAdapter(R.layout.item_pic)
        recyclerView.adapter = picAdapter
        recyclerView.isNestedScrollingEnabled = false
        // The viewer starts at the tapped position, so mPiclist must match picAdapter's order;
        // getGameInfo fills both from the same photo list. For example, tapping the second
        // thumbnail opens page 1 of mPiclist.
        picAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val mPhotoViewer: PhotoViewer =
                PhotoViewer.setData(mPiclist).setImgContainer(recyclerView).setIndicatorType(
                    "INDICATOR_TYPE_TEXT"
                ).setOnPhotoViewerCreatedListener {}.setOnLongClickListener(
                    object : OnLongClickListener {
                        override fun onLongClick(view: View) {
                            Toast.makeText(view.context, "haha", Toast.LENGTH_LONG).show()
                        }

                    }).setCurrentPage(position).setShowImageViewInterface(object :
                    PhotoViewer.ShowImageViewInterface {
                    override fun show(iv: ImageView, url: String) {
                        // Each page loads its image through GlideUtils using the context captured
                        // when the adapter was set up.
                        GlideUtils.getInstance().displaydefualtImg1(context, iv, url)
                    }
                })
            // context must be an AppCompatActivity here. Any other Context, or null, makes this
            // cast throw a ClassCastException or a NullPointerException.
            mPhotoViewer.start(context as AppCompatActivity)
        }
    }


    /**
     * Reads whether the game is collected and passes the bean to onGameCollection.
     */
    fun getGameCollection(game_id: String) {
        mModel.getGameCollection(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameCollectionBean>>(mErrorHandler) {
                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<GameCollectionBean>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.onGameCollection(gameCollectionBeanBaseResponse.data)
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * Success only shows a fixed message. Unlike the attention and order posts, no view callback
     * runs, so any change of UI state is left to the caller.
     */
    fun postGameCollection(game_id: String) {
        mModel.postGameCollection(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<Any>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.showMessage("收藏成功")
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * Mirror of postGameCollection: a fixed message on success and no view callback.
     */
    fun postGameCollectionCancel(game_id: String) {
        mModel.postGameCollectionCancel(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<Any>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.showMessage("取消收藏成功")
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * Reads the follow state and passes the bean to onGameAttention.
     */
    fun getGameAttention(game_id: String) {
        mModel.getGameAttention(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameCollectionBean>>(mErrorHandler) {

                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<GameCollectionBean>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.onGameAttention(gameCollectionBeanBaseResponse.data)
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * On success it shows a fixed message and then calls onGameAttentionl so the view can switch
     * to the followed state. A false flag only shows the server message.
     */
    fun postGameAttention(game_id: String) {
        mModel.postGameAttention(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<Any>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.showMessage("关注成功")
                        mRootView.onGameAttentionl()
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * On success it shows a fixed message and calls onGameAttentionCancel, the counterpart of
     * postGameAttention's callback.
     */
    fun postGameAttentionCancel(game_id: String) {
        mModel.postGameAttentionCancel(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<Any>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.showMessage("取消关注成功")
                        mRootView.onGameAttentionCancel()
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * Reads the reservation state and passes the bean to onGameOrder.
     */
    fun getGameOrder(game_id: String) {
        mModel.getGameOrder(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameCollectionBean>>(mErrorHandler) {
                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<GameCollectionBean>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.onGameOrder(gameCollectionBeanBaseResponse.data)
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * On success the view receives gameOrder("Order") before the message. postGameOrderCancel
     * sends "cancel" to the same callback, so the view tells the two apart by that string.
     */
    fun postGameOrder(game_id: String) {
        mModel.postGameOrder(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<Any>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.gameOrder("Order")
                        mRootView.showMessage("预约成功")
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * Calls gameOrder with "cancel" and then shows a fixed message, in the same order as
     * postGameOrder.
     */
    fun postGameOrderCancel(game_id: String) {
        mModel.postGameOrderCancel(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<Any>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.gameOrder("cancel")
                        mRootView.showMessage("取消预约成功")
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * tags carries the current count as text. On success the view receives
     * BigDecimalUtils.add(tags, "1") as a String, so the displayed number is updated here without
     * fetching the game again. The context argument plays no part in the request.
     */
    fun postGameHit(context: Context?, tags: String, game_id: String, tag_id: String) {
        mModel.postGameHit(game_id, tag_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<Any>) {
                    if (gameCollectionBeanBaseResponse.isSuccess) {
                        mRootView.onGameHit(
                            BigDecimalUtils.add(
                                tags,
                                "1"
                            ).toString() + ""
                        )
                    } else {
                        mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                    }
                }
            })
    }


    /**
     * Vertical competence list with no click handling. Its rows come from getGameInfo's competence
     * list.
     */
    fun setCompetenceAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.isNestedScrollingEnabled = false
        competenceAdapter = CompetenceAdapter(R.layout.item_competence)
        recyclerView.adapter = competenceAdapter
    }


    /**
     * The view gets the video count through onGameVideo first, and then the same list replaces
     * gameVideoAdapter's rows.
     */
    fun getGameVideo(game_id: String) {
        mModel.getGameVideo(game_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameVideoBean>?>(mErrorHandler) {
            override fun onNext(gamevideobeanBaseResponse: BaseResponse<GameVideoBean>) {
                if (gamevideobeanBaseResponse.isSuccess) {
                    mRootView.onGameVideo(gamevideobeanBaseResponse.data.list.size)
                    gameVideoAdapter?.setList(gamevideobeanBaseResponse.data.list)
                } else {
                    mRootView.showMessage(gamevideobeanBaseResponse.message)
                }
            }
        })
    }

    /**
     * Adds a tag of the given type and name for id. Success only shows a fixed message and reloads
     * no tag list.
     */
    fun postaddTags(id: String, type: String, name: String) {
        mModel.postaddTags(id, type, name)?.compose(
            RxUtils.applySchedulers(mRootView)
        )?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>?>(mErrorHandler) {
            override fun onNext(gameCollectionBeanBaseResponse: BaseResponse<Any>) {
                if (gameCollectionBeanBaseResponse.isSuccess) {
                    mRootView.showMessage("添加成功")
                } else {
                    mRootView.showMessage(gameCollectionBeanBaseResponse.message)
                }
            }
        })
    }


    /**
     * Three-column grid of videos. A tap opens the video list at the tapped index and passes the
     * adapter's whole data list along with gameId.
     */
    fun setAdaper(context: Context?, gameId: String, recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.isNestedScrollingEnabled = false
        gameVideoAdapter = GameVideoAdapter(R.layout.item_gamevideo)
        recyclerView.adapter = gameVideoAdapter

        gameVideoAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            if (MvpUtils.isFastClick()) return@setOnItemClickListener
            try {
                // The adapter's data is cast to ArrayList<TiktokBean>. If the cast or the
                // navigation throws, the exception is caught, its stack trace is printed and
                // nothing opens.
                val tiktokBeanslist = gameVideoAdapter?.data as ArrayList<TiktokBean>
                VideoListsActivity.show(
                    context, gameId, "1",
                    "", i,
                    tiktokBeanslist
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills probablyLikeGameAdapter. Unlike getCompanyGame, it does not send the view a count.
     */
    fun getGameMayLike(company_id: String) {
        mModel.getGameMayLike(company_id)?.compose(
            RxUtils.applySchedulers(mRootView)
        )
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<CompanyGameBean>?>(mErrorHandler) {
                override fun onNext(companyGameBeanBaseResponse: BaseResponse<CompanyGameBean>) {
                    if (companyGameBeanBaseResponse.isSuccess) {
                        probablyLikeGameAdapter?.setList(companyGameBeanBaseResponse.data.list)
                    } else {
                        mRootView.showMessage(companyGameBeanBaseResponse.message)
                    }
                }
            })
    }

    /**
     * Same CompanyAdapter class as the company list but with its own layout. It uses the same 5dp
     * right spacing, which also stacks on repeated calls, and the same click to
     * GameDetailsActivity.
     */
    fun setProbablyLikeGameAdaper(context: Context?, recyclerView: RecyclerView) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        probablyLikeGameAdapter = CompanyAdapter(R.layout.item_gamelike)
        recyclerView.adapter = probablyLikeGameAdapter
        recyclerView.isNestedScrollingEnabled = false
        val px2dip = MvpUtils.dip2px(5f)
        recyclerView.addItemDecoration(
            SpacesRightItemDecoration(px2dip)
        )
        probablyLikeGameAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            GameDetailsActivity.show(
                context,
                probablyLikeGameAdapter?.data!![i].id.toString() + ""
            )
        }
    }

    /**
     * Flexbox layout like setTagsAdaper, except rows start at the left edge. Tapping a tag opens
     * ScorEvaluationActivity with mGameId and that tag's tag_id as text.
     */
    fun setgameTagsScorEvaluationAdapter(context: Context?, mGameId: String, recyclerView: RecyclerView) {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.isNestedScrollingEnabled = false
        gameTagsScorEvaluationAdapter = GameTagsScorEvaluationAdapter(R.layout.item_tagst)
        recyclerView.adapter = gameTagsScorEvaluationAdapter

        gameTagsScorEvaluationAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val scoreTagsBean = gameTagsScorEvaluationAdapter?.data!![i]
            val id = scoreTagsBean.tag_id
            ScorEvaluationActivity.show(context, mGameId, id.toString() + "")
        }
    }

    //    limit 只显示3个
    fun show(gameDetailBeanslist: List<GameDetailBean.ScoreTagsBean>) {
        // A new list is built, so the adapter is given neither the caller's list nor a subList
        // view backed by it. Five tags give the items at indices 0 to 2, two tags give both, and
        // an empty list clears the adapter.
        val scoreTagsBeans: MutableList<GameDetailBean.ScoreTagsBean> = ArrayList()
        if (gameDetailBeanslist.size > 3) {
            scoreTagsBeans.addAll(gameDetailBeanslist.subList(0, 3))
        } else {
            scoreTagsBeans.addAll(gameDetailBeanslist)
        }
        gameTagsScorEvaluationAdapter?.setList(scoreTagsBeans)
    }

}

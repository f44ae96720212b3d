/*
 * Declares the HTTP endpoints the app calls for activities, login, interests, short videos,
 * topics, comments, games, Q&A, ratings, company pages, and the user's own and other users'
 * profiles, as a Retrofit interface whose implementation Retrofit generates at runtime. Each
 * method maps one server path to an RxJava Observable; no request goes out until that Observable
 * is subscribed, and each new subscription sends a fresh request. Most reads pass their parameters
 * through a query map and most writes through a form-encoded field map, while the two image
 * uploads use multipart parts and many reads also put an id into the URL path. Every reply is
 * parsed into the shared BaseResponse wrapper, typed by a payload bean where one is declared.
 */
package com.dy.njyp.mvp.http.service;

import com.dy.njyp.mvp.http.BaseResponse;
import com.dy.njyp.mvp.http.bean.ActIndexBean;
import com.dy.njyp.mvp.http.bean.CertificationBean;
import com.dy.njyp.mvp.http.bean.CompanyBean;
import com.dy.njyp.mvp.http.bean.CompanyCommtBean;
import com.dy.njyp.mvp.http.bean.CompanyGameAllBean;
import com.dy.njyp.mvp.http.bean.CompanyGameBean;
import com.dy.njyp.mvp.http.bean.FousBean;
import com.dy.njyp.mvp.http.bean.FriendListBean;
import com.dy.njyp.mvp.http.bean.GameAskBean;
import com.dy.njyp.mvp.http.bean.GameCollectionBean;
import com.dy.njyp.mvp.http.bean.GameCommentBean;
import com.dy.njyp.mvp.http.bean.GameDetailBean;
import com.dy.njyp.mvp.http.bean.GameScoreDetailBean;
import com.dy.njyp.mvp.http.bean.GameVideoBean;
import com.dy.njyp.mvp.http.bean.HasBean;
import com.dy.njyp.mvp.http.bean.HomeCommentBean;
import com.dy.njyp.mvp.http.bean.InteresBean;
import com.dy.njyp.mvp.http.bean.LoginBean;
import com.dy.njyp.mvp.http.bean.LuckserBean;
import com.dy.njyp.mvp.http.bean.MessageBean;
import com.dy.njyp.mvp.http.bean.MyCollectionBean;
import com.dy.njyp.mvp.http.bean.MyGameBean;
import com.dy.njyp.mvp.http.bean.MyQaBean;
import com.dy.njyp.mvp.http.bean.MyScoreBean;
import com.dy.njyp.mvp.http.bean.MyVideo;
import com.dy.njyp.mvp.http.bean.OtherFansBean;
import com.dy.njyp.mvp.http.bean.OtherFollowBean;
import com.dy.njyp.mvp.http.bean.OtherQaBean;
import com.dy.njyp.mvp.http.bean.OtherScoreBean;
import com.dy.njyp.mvp.http.bean.OtherVideoBena;
import com.dy.njyp.mvp.http.bean.PersonalBean;
import com.dy.njyp.mvp.http.bean.QaBean;
import com.dy.njyp.mvp.http.bean.QaDetialsBean;
import com.dy.njyp.mvp.http.bean.RankingBean;
import com.dy.njyp.mvp.http.bean.RealName;
import com.dy.njyp.mvp.http.bean.RecentlyBean;
import com.dy.njyp.mvp.http.bean.ReplyDetailBean;
import com.dy.njyp.mvp.http.bean.ReplyDetailsBean;
import com.dy.njyp.mvp.http.bean.RichTextBean;
import com.dy.njyp.mvp.http.bean.ScoreDetailBean;
import com.dy.njyp.mvp.http.bean.SearchBean;
import com.dy.njyp.mvp.http.bean.SearchGamesBean;
import com.dy.njyp.mvp.http.bean.SearchTileBean;
import com.dy.njyp.mvp.http.bean.SetBean;
import com.dy.njyp.mvp.http.bean.SubCommentBean;
import com.dy.njyp.mvp.http.bean.SuggestionBean;
import com.dy.njyp.mvp.http.bean.TiktokBean;
import com.dy.njyp.mvp.http.bean.TopicBean;
import com.dy.njyp.mvp.http.bean.TopicDetailBean;
import com.dy.njyp.mvp.http.bean.TopicDetailVideoBean;
import com.dy.njyp.mvp.http.bean.TopicGameBean;
import com.dy.njyp.mvp.http.bean.UpdateBean;
import com.dy.njyp.mvp.http.bean.UploadAuthToken;
import com.dy.njyp.mvp.http.bean.UserAddlogoBean;
import com.dy.njyp.mvp.http.bean.UserInfoEntity;
import com.s20cxq.stalk.mvp.model.entity.ResultListInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the root of the base URL's host
 * and drops any path segment the base URL carries. Returning io.reactivex.Observable needs an
 * RxJava 2 call adapter registered on the Retrofit instance that creates this interface, plus a
 * converter able to build BaseResponse and its beans. A QueryMap or FieldMap holding a null key or
 * value makes Retrofit throw IllegalArgumentException when the call is built, so callers must drop
 * empty entries rather than store null.
 */
public interface UserService {
    /*
    游戏活动主页
     */
    @GET("/v1/act/index")
    Observable<BaseResponse<ActIndexBean>> getActIndex(@QueryMap Map<String,String > map);
    /**
     * 获取中奖用户数据
     */
    @GET("/v1/act/luckuser")
    Observable<BaseResponse<LuckserBean>> getActLuckuser(@QueryMap Map<String,String> map);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("/v1/act/sign")
    Observable<BaseResponse> PostActSign(@FieldMap Map<String, String> params);
    /**
     获取短信验证码
     */
    @FormUrlEncoded
    @POST("/v1/sendcode")
    Observable<BaseResponse> getSendcode(@FieldMap Map<String,String> map);

    /*
    短信登录
     */
    @FormUrlEncoded
    @POST("/v1/login")
    Observable<BaseResponse<LoginBean>> Login(@FieldMap Map<String, String> params);
    /**
     * 获取兴趣
     */
    @GET("/v1/gettags")
    Observable<BaseResponse<InteresBean>> gettags(@QueryMap Map<String, String> params);
    //保存兴趣
    @FormUrlEncoded
    @POST("/v1/savetags")
    Observable<BaseResponse> getSaveTags(@FieldMap Map<String,String> params);
    /*
    自动登录
     */
    @FormUrlEncoded
    @POST("/v1/logintoken")
    Observable<BaseResponse<LoginBean>> postLogintoken(@FieldMap Map<String, String> params);
    /**
     * 首页获取列表
     */
    @GET("/v1/index")
    Observable<BaseResponse<ResultListInfo<TiktokBean>>> getIndex(@QueryMap Map<String, String> params);

    /**
     * Parses into the same paged ResultListInfo of TiktokBean as getIndex and getfollowvideo, so
     * one list adapter can display any of the three; which videos come back depends only on the
     * query map.
     */
    @GET("/v1/video/list")
    Observable<BaseResponse<ResultListInfo<TiktokBean>>> getVideoList(@QueryMap Map<String, String> map);
    /**
     *  视频获取上传凭证
     */
    @GET("/v1/video/getuploadauth")
    Observable<BaseResponse<UploadAuthToken>>getuploadauth(@QueryMap Map<String,String>map);
    /*
    上传视频
     */
    @FormUrlEncoded
    @POST("/v1/video/upload")
    Observable<BaseResponse>postUpload(@FieldMap Map<String, String> params);

    //修改个人信息
    @FormUrlEncoded
    @POST("/v1/user")
    Observable<BaseResponse<UserInfoEntity>> postUser(@FieldMap Map<String, String> params);

    //上传头像
    @Multipart
    @POST("/v1/user/addlogo")
    Observable<BaseResponse<UserAddlogoBean>> getUserAddlogo(@Part MultipartBody.Part file,
                                                             @Part("t") RequestBody t,
                                                             @Part("sign") RequestBody sign,
                                                             @Part("nonce_str") RequestBody nonce_str);
    //添加封面
    @Multipart
    @POST("/v1/video/addcover")
    Observable<BaseResponse<UserAddlogoBean>> addcover(@Part MultipartBody.Part file,
                                                             @Part("t") RequestBody t,
                                                             @Part("sign") RequestBody sign,
                                                             @Part("nonce_str") RequestBody nonce_str);

    //添加实名认证
    @FormUrlEncoded
    @POST("/v1/user/idcard")
    Observable<BaseResponse<String>> addIdcard(@FieldMap Map<String, String> params);
    //添加设置
    @FormUrlEncoded
    @POST("/v1/user/set")
    Observable<BaseResponse> addSet(@FieldMap Map<String, String> params);
    /**
     * 视频播放数
     */
    @FormUrlEncoded
    @POST("/v1/video/play")
    Observable<BaseResponse>postPlay(@FieldMap Map<String, String>params);
    /**
     *  取消关注
     */
    @FormUrlEncoded
    @POST("/v1/user/follow/cancel")
    Observable<BaseResponse>postCancelFollow(@FieldMap Map<String,String>params);
    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("/v1/user/follow")
    Observable<BaseResponse>postFollow(@FieldMap Map<String,String>params);
    /*
   视频模块评论点赞
    */
    @FormUrlEncoded
    @POST("/v1/home/likecomment")
    Observable<BaseResponse> postCommentId(@FieldMap Map<String, String> params);

    /**
     * 用户个人信息
     */
    @GET("/v1/user")
    Observable<BaseResponse<UserInfoEntity>> getUser(@QueryMap Map<String, String> map);

    /**
     * A detail request that still returns a ResultListInfo list wrapper rather than a single
     * TiktokBean, so callers read the item out of the list and must handle an empty list.
     */
    @GET("/v1/video/detail")
    Observable<BaseResponse<ResultListInfo<TiktokBean>>> getVideoDetail(@QueryMap Map<String, String> map);
    /*
   视频模块获取评论
    */
    @GET("/v1/home/getcomment")
    Observable<BaseResponse<HomeCommentBean>> getComment(@QueryMap Map<String, String> map);
    /*
    获取友链
     */
    @GET("/v1/home/friendlist")
    Observable<BaseResponse<FriendListBean>> getFriendlist(@QueryMap Map<String, String> map);
    /*
    获取协议内容
     */
    @GET("/v1/home/agreement")
    Observable<BaseResponse<RichTextBean>> getHomeAgreement(@QueryMap Map<String, String> map);
    /*
    获取子评论
     */
    @GET("/v1/home/getsubcomment")
    Observable<BaseResponse<SubCommentBean>> getSubComment(@QueryMap Map<String, String> map);
    /*
    获取个人信息列表
     */
    @GET("/v1/home/userinfo")
    Observable<BaseResponse<PersonalBean>> getHomeUserinfo(@QueryMap Map<String, String> map);
    //视频模块发表评论
    @FormUrlEncoded
    @POST("/v1/home/comment")
    Observable<BaseResponse> postHomeComment(@FieldMap Map<String, String> params);
    //视频模块收藏
    @FormUrlEncoded
    @POST("/v1/home/favorite")
    Observable<BaseResponse> postHomeFavorite(@FieldMap Map<String, String> params);
    //视频模块收藏话题
    @FormUrlEncoded
    @POST("/v1/home/favoritetopic")
    Observable<BaseResponse> postfavoritetopic(@FieldMap Map<String, String> params);
    //视频关注用户
    @FormUrlEncoded
    @POST("/v1/home/followuser")
    Observable<BaseResponse> postFollowuser(@FieldMap Map<String, String> params);
    //视频模块点赞接口
    @FormUrlEncoded
    @POST("/v1/home/like")
    Observable<BaseResponse> postHomeLike(@FieldMap Map<String, String> params);

    //获取话题视频
    @GET("/v1/home/gettopicvideo")
    Observable<BaseResponse<TopicGameBean>> getTopicVideo(@QueryMap Map<String, String> map);

    //获取话题游戏
    @GET("/v1/home/gettopicgame")
    Observable<BaseResponse<TopicDetailVideoBean>> getTopicGame(@QueryMap Map<String, String> map);

    //视频模块话题列表
    @GET("/v1/home/topiclist")
    Observable<BaseResponse<TopicBean>> getTopiclist(@QueryMap Map<String, String> map);


    //视频获取话题
    @GET("/v1/home/gettopic")
    Observable<BaseResponse<TopicDetailBean>> getTopic(@QueryMap Map<String, String> map);
    //视频模块获取关注的视频列表
    @GET("/v1/video/followvideo")
    Observable<BaseResponse<ResultListInfo<TiktokBean>>>getfollowvideo(@QueryMap Map<String ,String> map);

    //获取标签页游戏
    @GET("/v1/game/tab/games")
    Observable<BaseResponse<SearchGamesBean>> getGames(@QueryMap Map<String, String> map);

    //获取标签
    @GET("/v1/game/tab/tags")
    Observable<BaseResponse<SearchTileBean>> getTags(@QueryMap Map<String, String> map);

    //搜索游戏
    @FormUrlEncoded
    @POST("/v1/search/search")
    Observable<BaseResponse<SearchBean>> getsearch(@FieldMap Map<String, String> params);

    //搜索联想
    @FormUrlEncoded
    @POST("/v1/search/suggestion")
    Observable<BaseResponse<SuggestionBean>> postSuggestion(@FieldMap Map<String, String> params);

    //游戏添加标签
    @FormUrlEncoded
    @POST("/v1/game/add_tags")
    Observable<BaseResponse> postaddTags(@FieldMap Map<String, String> params);

    //游戏热度
    @FormUrlEncoded
    @POST("/v1/game/hit")
    Observable<BaseResponse> postGameHit(@FieldMap Map<String, String> params);

    //游戏详情
    @GET("/v1/game/{id}")
    Observable<BaseResponse<GameDetailBean>> getGameInfo(@Path("id") String id, @QueryMap Map<String, String> map);

    //游戏热度
    @GET("/v1/game/hit/{id}")
    Observable<BaseResponse<GameDetailBean>> getGameHit(@Path("id") String id, @QueryMap Map<String, String> map);

    //游戏预购
    @FormUrlEncoded
    @POST("/v1/game/order")
    Observable<BaseResponse> postGameOrder(@FieldMap Map<String, String> params);

    /**
     * Pairs with postGameOrder and differs only by the trailing /cancel segment; like the other
     * write calls it declares a raw BaseResponse, so callers see only the wrapper and no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("/v1/game/order/cancel")
    Observable<BaseResponse> postGameOrderCancel(@FieldMap Map<String, String> params);

    //关注游戏
    @FormUrlEncoded
    @POST("/v1/game/attention")
    Observable<BaseResponse> postGameAttention(@FieldMap Map<String, String> params);

    //取消关注游戏
    @FormUrlEncoded
    @POST("/v1/game/attention/cancel")
    Observable<BaseResponse> postGameAttentionCancel(@FieldMap Map<String, String> params);

    //游戏分值
    @FormUrlEncoded
    @POST("/v1/game/score")
    Observable<BaseResponse> postGameScore(@FieldMap Map<String, String> params);

    //发布Q&A
    @FormUrlEncoded
    @POST("/v1/game/qa/q")
    Observable<BaseResponse> PostGameQaq(@FieldMap Map<String, String> params);

    //发布回复
    @FormUrlEncoded
    @POST("/v1/game/qa/a")
    Observable<BaseResponse> PostGameQaa(@FieldMap Map<String, String> params);

    //有用回复Q&A
    @FormUrlEncoded
    @POST("/v1/game/qa/useful")
    Observable<BaseResponse> postQaUseful(@FieldMap Map<String, String> params);

    //取消有用回复Q&A
    @FormUrlEncoded
    @POST("/v1/game/qa/useful/cancel")
    Observable<BaseResponse> postQaUsefulCancel(@FieldMap Map<String, String> params);

    /**
     * The id replaces the {id} segment and is URL-encoded by Retrofit; a null id makes Retrofit
     * throw IllegalArgumentException instead of sending the request, which holds for every Path
     * parameter in this interface.
     */
    @GET("/v1/game/score/detail/{id}")
    Observable<BaseResponse<GameScoreDetailBean>> getGameScoreDetail(@Path("id") String id, @QueryMap Map<String, String> params);


    //游戏评分回复
    @FormUrlEncoded
    @POST("/v1/game/score/reply")
    Observable<BaseResponse> postGameScoreReply(@FieldMap Map<String, String> params);

    //回复有用
    @FormUrlEncoded
    @POST("/v1/game/score/useful")
    Observable<BaseResponse> postGameScoreUseful(@FieldMap Map<String, String> params);

    //取消回复有用
    @FormUrlEncoded
    @POST("/v1/game/score/useful/cancel")
    Observable<BaseResponse> postGameScoreUsefulCancel(@FieldMap Map<String, String> params);

    /**
     * Parsed into ReplyDetailBean, the same type that getScoreReplyDetail returns for the company
     * rating path, so a single screen model can serve replies to game ratings and to company
     * ratings.
     */
    @GET("/v1/game/score/reply/detail/{id}")
    Observable<BaseResponse<ReplyDetailBean>> getGameScoreReplyDetail(@Path("id") String id, @QueryMap Map<String, String> params);

    //游戏收藏
    @FormUrlEncoded
    @POST("/v1/game/collection")
    Observable<BaseResponse> postGameCollection(@FieldMap Map<String, String> params);

    /**
     * Cancels what postGameCollection adds; the two share a field map layout only as far as the
     * callers build them alike, since Retrofit sends each map exactly as given.
     */
    @FormUrlEncoded
    @POST("/v1/game/collection/cancel")
    Observable<BaseResponse> postGameCollectionCancel(@FieldMap Map<String, String> params);

    /**
     * A form POST with no typed payload; its result can be seen only through the BaseResponse
     * wrapper fields.
     */
    @FormUrlEncoded
    @POST("/v1/game/down")
    Observable<BaseResponse> postDown(@FieldMap Map<String, String> params);

    //我的游戏
    @GET("/v1/user/game")
    Observable<BaseResponse<MyGameBean>> getGame(@QueryMap Map<String, String> queryMap);

    //我的收藏
    @GET("/v1/user/collection")
    Observable<BaseResponse<MyCollectionBean>> getCollection(@QueryMap Map<String, String> queryMap);

    //我的问答
    @GET("/v1/user/qa")
    Observable<BaseResponse<MyQaBean>> getQa(@QueryMap Map<String, String> queryMap);

    //我的评分
    @GET("/v1/user/score")
    Observable<BaseResponse<MyScoreBean>> getScore(@QueryMap Map<String, String> queryMap);

    //获取设置
    @GET("/v1/user/set")
    Observable<BaseResponse<SetBean>> getSet(@QueryMap Map<String, String> queryMap);

    //获取认证状态
    @GET("/v1/user/certification")
    Observable<BaseResponse<CertificationBean>> getCertification(@QueryMap Map<String, String> queryMap);

    /**
     * Fans and follows (next method) both parse into FousBean, so one list screen can show either
     * relation by choosing which method to call.
     */
    @GET("/v1/user/fans")
    Observable<BaseResponse<FousBean>> getFans(@QueryMap Map<String, String> queryMap);

    /**
     * The same path as postFollow but with GET, so the HTTP verb alone chooses between reading the
     * follow list and adding a follow.
     */
    @GET("/v1/user/follow")
    Observable<BaseResponse<FousBean>> getFollow(@QueryMap Map<String, String> queryMap);

    /**
     * GET on the path that addIdcard posts to; reading returns a RealName bean, while the POST
     * variant returns a plain String payload.
     */
    @GET("/v1/user/idcard")
    Observable<BaseResponse<RealName>> getIdcard(@QueryMap Map<String, String> queryMap);

    /**
     * Returns only a HasBean flag payload, which makes it a light check that can run before
     * loading the full list through getMessage.
     */
    @GET("/v1/user/has_message")
    Observable<BaseResponse<HasBean>> getHasMessage(@QueryMap Map<String, String> queryMap);

    /**
     * Loads the full message list, typically after getHasMessage has reported new messages; paging
     * or filters come solely from the query map.
     */
    @GET("/v1/user/message")
    Observable<BaseResponse<MessageBean>> getMessage(@QueryMap Map<String, String> queryMap);

    //发布提问
    @FormUrlEncoded
    @POST("/v1/game/qa/q")
    Observable<BaseResponse> getGameQaQ(@FieldMap Map<String, String> params);

    //注销
    @FormUrlEncoded
    @POST("/v1/user/cancellation")
    Observable<BaseResponse> getCancallation(@FieldMap Map<String, String> params);

    //获取游戏评论信息
    @GET("/v1/game/comment/{id}/{tid}")
    Observable<BaseResponse<GameCommentBean>> getGameComment(@Path("id") String id, @Path("tid") String tid, @QueryMap Map<String, String> params);

    /**
     * Game-level Q&A data keyed by the game id in the path, separate from getGameQaList, which
     * returns the paged GameAskBean list for the same id.
     */
    @GET("/v1/game/qa/{id}")
    Observable<BaseResponse<QaBean>> getGameQa(@Path("id") String id, @QueryMap Map<String, String> params);

    //问答列表
    @GET("/v1/game/qa/list/{id}")
    Observable<BaseResponse<GameAskBean>> getGameQaList(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Detail of one question, with its id in the path; the name's spelling is used unchanged by
     * callers, so renaming it means editing every call site.
     */
    @GET("/v1/game/qa/detail/{id}")
    Observable<BaseResponse<QaDetialsBean>> getGameQadetail(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Loads a single Q&A reply by id into ReplyDetailsBean, which is a different type from the
     * ReplyDetailBean used for rating replies.
     */
    @GET("/v1/game/qa/reply/detail/{id}")
    Observable<BaseResponse<ReplyDetailsBean>> getReplyDetail(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Videos tied to one game, keyed by the id in the path; any paging is passed through the query
     * map.
     */
    @GET("/v1/game/video/{id}")
    Observable<BaseResponse<GameVideoBean>> getGameVideo(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Two path segments, id then tid, fill the URL in that order, so swapping the arguments
     * requests a different resource without any error from Retrofit.
     */
    @GET("/v1/company/{id}/{tid}")
    Observable<BaseResponse<CompanyBean>> getGameCompany(@Path("id") String id, @Path("tid") String tid, @QueryMap Map<String, String> params);

    /**
     * Returns CompanyGameAllBean, the full list for one company id, in contrast to getCompanyGame,
     * which parses into CompanyGameBean.
     */
    @GET("/v1/company/all/{id}")
    Observable<BaseResponse<CompanyGameAllBean>> getGameCompanyAll(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Shares CompanyGameBean with getCompanyGame, so the same game list view can show suggested
     * games and a company's games.
     */
    @GET("/v1/game/may_like/{id}")
    Observable<BaseResponse<CompanyGameBean>> getGameMayLike(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Company game list for the id in the path, parsed into the same bean type as getGameMayLike.
     */
    @GET("/v1/game/company/{id}")
    Observable<BaseResponse<CompanyGameBean>> getCompanyGame(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * This and the next two methods read the order, attention and collection state of one game,
     * all into GameCollectionBean, matching the order, attention and collection POST calls above.
     */
    @GET("/v1/game/order/{id}")
    Observable<BaseResponse<GameCollectionBean>> getGameOrder(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Reads the attention state that postGameAttention and postGameAttentionCancel change.
     */
    @GET("/v1/game/attention/{id}")
    Observable<BaseResponse<GameCollectionBean>> getGameAttention(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Reads the collection state that postGameCollection and postGameCollectionCancel change.
     */
    @GET("/v1/game/collection/{id}")
    Observable<BaseResponse<GameCollectionBean>> getGameCollection(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Returns an UpdateBean from the user path group; what it checks against is set by the query
     * map the caller builds.
     */
    @GET("/v1/user/update")
    Observable<BaseResponse<UpdateBean>> getUpdate(@QueryMap Map<String, String> params);


    //公司评论
    @GET("/v1/company/comment/{id}/{tid}")
    Observable<BaseResponse<CompanyCommtBean>> getGameCompanycomment(@Path("id") String id, @Path("tid") String tid, @QueryMap Map<String, String> params);

    /**
     * Form POST of a company rating, the company counterpart of postGameScore; the reply carries
     * no typed payload.
     */
    @FormUrlEncoded
    @POST("/v1/company/score")
    Observable<BaseResponse> postGameCompanyScore(@FieldMap Map<String, String> params);

    /**
     * Despite its name this is a GET, so its parameters travel in the query string, not in a form
     * body.
     */
    @GET("/v1/company/recently/{id}")
    Observable<BaseResponse<RecentlyBean>> postGameCompanyRecently(@Path("id") String id, @QueryMap Map<String, String> params);

    //公司评分详情
    @GET("/v1/company/score/detail/{id}")
    Observable<BaseResponse<ScoreDetailBean>> getScoreDetail(@Path("id") String id, @QueryMap Map<String, String> params);

    //公司评分回复
    @FormUrlEncoded
    @POST("/v1/company/score/reply")
    Observable<BaseResponse> getScoreReply(@FieldMap Map<String, String> params);

    //回复有用
    @FormUrlEncoded
    @POST("/v1/company/score/useful")
    Observable<BaseResponse> postGameCompanyCommentUseful(@FieldMap Map<String, String> params);

    //取消回复有用
    @FormUrlEncoded
    @POST("/v1/company/score/useful/cancel")
    Observable<BaseResponse> postGameCompanyCommentUsefulCancel(@FieldMap Map<String, String> params);

    /**
     * Company counterpart of getGameScoreReplyDetail, parsed into the same ReplyDetailBean.
     */
    @GET("/v1/company/score/reply/detail/{id}")
    Observable<BaseResponse<ReplyDetailBean>> getScoreReplyDetail(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Ranking list for the id in the path, parsed into RankingBean.
     */
    @GET("/v1/game/rank/{id}")
    Observable<BaseResponse<RankingBean>> getGameRank(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * The current user's own videos from the /v1/user group; the /v1/home/uservideo call below
     * serves the other-user view.
     */
    @GET("/v1/user/video")
    Observable<BaseResponse<MyVideo>> getvideo(@QueryMap Map<String, String> params);

    /**
     * This and the following four calls mirror the /v1/user fans, follow, video, score and qa
     * reads under /v1/home, each parsed into its own Other bean; which user they describe depends
     * solely on the query map.
     */
    @GET("/v1/home/userfans")
    Observable<BaseResponse<OtherFansBean>> getUserFans(@QueryMap Map<String, String> params);

    /**
     * Other-user follow list, parsed into OtherFollowBean rather than the FousBean used by
     * getFollow.
     */
    @GET("/v1/home/userfollow")
    Observable<BaseResponse<OtherFollowBean>> getUserfollow(@QueryMap Map<String, String> params);

    /**
     * Other-user video list; the bean type name is spelled OtherVideoBena and must be used as it
     * stands.
     */
    @GET("/v1/home/uservideo")
    Observable<BaseResponse<OtherVideoBena>> getUserVideo(@QueryMap Map<String, String> params);

    /**
     * Other-user ratings, the counterpart of getScore, parsed into OtherScoreBean.
     */
    @GET("/v1/home/userscore")
    Observable<BaseResponse<OtherScoreBean>> getUserScore(@QueryMap Map<String, String> params);

    /**
     * Other-user Q&A, the counterpart of getQa, parsed into OtherQaBean.
     */
    @GET("/v1/home/userqa")
    Observable<BaseResponse<OtherQaBean>> getUserQa(@QueryMap Map<String, String> params);
}

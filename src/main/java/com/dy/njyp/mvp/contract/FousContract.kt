/*
 * Declares an MVP pair for follow and fans lists. The Model pages those lists either by page alone
 * or by a user id plus page, and it can follow or unfollow a follow_id. The View only reports load
 * results.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.FousBean
import com.dy.njyp.mvp.http.bean.OtherFansBean
import com.dy.njyp.mvp.http.bean.OtherFollowBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:我的关注或粉丝
 */
interface FousContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onLoad(success: Int, page: Int)



    }

    interface Model : IModel {
        fun getFans(page:String): Observable<BaseResponse<FousBean>>
        /**
         * The variants keyed by id return OtherFollowBean and OtherFansBean, while the page-only
         * variants return FousBean, so the two need separate handling.
         */
        fun getUserfollow(id: String, page:String): Observable<BaseResponse<OtherFollowBean>>

        fun getFollow(page:String): Observable<BaseResponse<FousBean>>
        fun getUserFans(id: String, page:String): Observable<BaseResponse<OtherFansBean>>
        /**
         * 关注
         */
        fun postFollow(follow_id: String): Observable<BaseResponse<Any>>

        /**
         * 取消关注
         */
        fun postCancelFollow(follow_id: String): Observable<BaseResponse<Any>>
    }
}

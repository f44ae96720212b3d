/*
 * Pairs a Model with one paged query by id that returns RankingBean, with a View that gets that
 * RankingBean through onRanking plus an onLoad(success, size) callback.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.RankingBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface RankingContract {
    interface Model : IModel {
        fun getGameRank(id: String, page: String): Observable<BaseResponse<RankingBean>>
    }

    interface View : IView {
        fun onRanking(rankingBean: RankingBean)

        fun onLoad(success: Int, size: Int)
    }
}

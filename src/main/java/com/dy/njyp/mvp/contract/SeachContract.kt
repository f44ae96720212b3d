/*
 * Pairs a Model that sends a word and receives SuggestionBean with a View whose onSearch takes a
 * plain String.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SuggestionBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface SeachContract {
    interface Model : IModel {
        fun postSuggestion(word: String): Observable<BaseResponse<SuggestionBean>>
    }

    interface View : IView {
        fun onSearch(search: String)
    }
}

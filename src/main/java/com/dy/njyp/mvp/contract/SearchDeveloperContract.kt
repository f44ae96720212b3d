/*
 * Declares a Model with one getsearch(word, companyoffset) call returning SearchBean, the same
 * signature the other search contracts use, and a View with onLoad only.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SearchBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface SearchDeveloperContract {
    interface Model : IModel {
        fun getsearch(word: String, companyoffset: String): Observable<BaseResponse<SearchBean>>
    }

    interface View : IView {
        fun onLoad(success: Int, size: Int)
    }
}

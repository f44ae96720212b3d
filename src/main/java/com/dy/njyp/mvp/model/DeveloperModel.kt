/*
 * Issues the developer-company requests: company info for a game, recent entries for a game, a
 * company's game list and its comments, marking a comment useful or undoing that, and adding tags.
 * Identifiers such as game_id, company_id and tid go to UserService as separate arguments. Paging
 * and body values go into a string map that is passed through HttpHashUtil.paramHashMD5. Each call
 * returns the service's Observable unchanged, leaving subscription and threading to the caller.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import android.text.TextUtils
import com.dy.njyp.mvp.contract.DeveloperContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.CompanyBean
import com.dy.njyp.mvp.http.bean.CompanyCommtBean
import com.dy.njyp.mvp.http.bean.CompanyGameAllBean
import com.dy.njyp.mvp.http.bean.RecentlyBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class DeveloperModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    DeveloperContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // No map values here; game_id and tid are passed as their own service arguments, and the map
    // stays empty.
    override fun getGameCompany(
        game_id: String,
        tid: String
    ): Observable<BaseResponse<CompanyBean>> {
        val params = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .getGameCompany(
              game_id,
                tid,
                HttpHashUtil.paramHashMD5(params)
            )
    }

    override fun postGameCompanyRecently(
        game_id: String,
        page: String
    ): Observable<BaseResponse<RecentlyBean>> {
        val params = HashMap<String, String>()
        params["page"] = page
        // The first page is short and later pages are full: page "1" asks for 2 items and page "2"
        // for 20. The test is an exact string match, so "01" counts as a later page and gets 20.
        if (TextUtils.equals("1", page)) {
            params["per_page"] = "2"
        } else {
            params["per_page"] = "20"
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .postGameCompanyRecently(
                game_id,
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // The page size is fixed at 20 and page is forwarded as given, with no range check.
    override fun getGameCompanyAll(
        company_id: String,
        page: String
    ): Observable<BaseResponse<CompanyGameAllBean>> {
        val params = HashMap<String, String>()
        params["page"] = page
        params["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .getGameCompanyAll(
                company_id,
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // tid is passed next to company_id rather than inside the hashed map, and it uses the same
    // 20-item paging as the game list.
    override fun getGameCompanycomment(
        company_id: String,
        page: String,
        tid: String
    ): Observable<BaseResponse<CompanyCommtBean>> {
        val params = HashMap<String, String>()
        params["page"] = page
        params["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .getGameCompanycomment(
                company_id,tid,
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // Marks one comment useful. It pairs with the cancel call below, which sends the same id to a
    // different endpoint, so the caller must choose by the comment's current state.
    override fun postGameCompanyCommentUseful(id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .postGameCompanyCommentUseful(
                HttpHashUtil.paramHashMD5(params)
            )
    }

    override fun postGameCompanyCommentUsefulCancel(id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .postGameCompanyCommentUsefulCancel(
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // All three values are sent even when empty, unlike the field-by-field checks used for profile
    // updates.
    override fun postaddTags(
        id: String,
        type: String,
        name: String
    ): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = id
        params["type"] = type
        params["name"] = name
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .postaddTags(
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // Only hands off to BaseModel; there is no state of its own to release.
    override fun onDestroy() {
        super.onDestroy()
    }


}

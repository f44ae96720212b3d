/*
 * Home page model for the fragment's MVP contract: it inherits repository access from BaseModel
 * and gets Gson and the Application by field injection, but defines no requests of its own.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.HomePageContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@FragmentScope
class HomePageModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), HomePageContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }


}

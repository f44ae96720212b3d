/*
 * Hands Dagger the SearchUserContract view given at construction and SearchUserModel as the
 * contract's Model, each kept once per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.SearchUserContract
import com.dy.njyp.mvp.model.SearchUserModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class SearchUserModule(private val view: SearchUserContract.View) {
    @FragmentScope
    @Provides
    fun provideSearchUserView(): SearchUserContract.View = view

    @FragmentScope
    @Provides
    fun provideSearchUserModel(model: SearchUserModel): SearchUserContract.Model = model
}

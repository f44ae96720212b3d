/*
 * Supplies Dagger with the SearchDeveloperContract view given at construction and
 * SearchDeveloperModel as the contract's Model, each kept once per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.SearchDeveloperContract
import com.dy.njyp.mvp.model.SearchDeveloperModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class SearchDeveloperModule(private val view: SearchDeveloperContract.View) {
    @FragmentScope
    @Provides
    fun provideSearchDeveloperView(): SearchDeveloperContract.View = view

    @FragmentScope
    @Provides
    fun provideSearchDeveloperModel(model: SearchDeveloperModel): SearchDeveloperContract.Model = model
}

/*
 * Provides the SearchTopicContract view held from construction and SearchTopicModel as the
 * contract's Model, with one instance of each per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.SearchTopicContract
import com.dy.njyp.mvp.model.SearchTopicModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class SearchTopicModule(private val view: SearchTopicContract.View) {
    @FragmentScope
    @Provides
    fun provideSearchTopicView(): SearchTopicContract.View = view

    @FragmentScope
    @Provides
    fun provideSearchTopicModel(model: SearchTopicModel): SearchTopicContract.Model = model
}

/*
 * Supplies the View given at construction and binds SearchVideoModel as the contract's Model, each
 * cached once per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.SearchVideoContract
import com.dy.njyp.mvp.model.SearchVideoModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class SearchVideoModule(private val view: SearchVideoContract.View) {
    @FragmentScope
    @Provides
    fun provideSearchVideoView(): SearchVideoContract.View = view

    @FragmentScope
    @Provides
    fun provideSearchVideoModel(model: SearchVideoModel): SearchVideoContract.Model = model
}

/*
 * Binds the SearchGameContract view passed to the constructor and SearchGameModel as the
 * contract's Model, one instance of each per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.SearchGameContract
import com.dy.njyp.mvp.model.SearchGameModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class SearchGameModule(private val view: SearchGameContract.View) {
    @FragmentScope
    @Provides
    fun provideSearchGameView(): SearchGameContract.View = view

    @FragmentScope
    @Provides
    fun provideSearchGameModel(model: SearchGameModel): SearchGameContract.Model = model
}

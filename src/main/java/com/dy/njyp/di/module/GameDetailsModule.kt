/*
 * Dagger module for GameDetailsContract. It returns the view instance captured at construction and
 * binds GameDetailsModel to the Model interface. Both bindings are scoped to one ActivityScope
 * component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.GameDetailsContract
import com.dy.njyp.mvp.model.GameDetailsModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class GameDetailsModule(private val view: GameDetailsContract.View) {
    @ActivityScope
    @Provides
    fun provideGameDetailsView(): GameDetailsContract.View = view

    @ActivityScope
    @Provides
    fun provideGameDetailsModel(model: GameDetailsModel): GameDetailsContract.Model = model
}

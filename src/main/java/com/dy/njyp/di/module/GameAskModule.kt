/*
 * Dagger module that provides the GameAskContract.View passed to its constructor. It binds
 * GameAskModel as the Model, and both are kept once per ActivityScope component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.GameAskContract
import com.dy.njyp.mvp.model.GameAskModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class GameAskModule(private val view: GameAskContract.View) {
    @ActivityScope
    @Provides
    fun provideGameAskView(): GameAskContract.View = view

    @ActivityScope
    @Provides
    fun provideGameAskModel(model: GameAskModel): GameAskContract.Model = model
}

/*
 * Dagger module that hands its constructor's GameContract.View to the graph. It binds GameModel as
 * GameContract.Model, and both are reused within one ActivityScope component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.GameContract
import com.dy.njyp.mvp.model.GameModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class GameModule(private val view: GameContract.View) {
    @ActivityScope
    @Provides
    fun provideGameView(): GameContract.View = view

    @ActivityScope
    @Provides
    fun provideGameModel(model: GameModel): GameContract.Model = model
}

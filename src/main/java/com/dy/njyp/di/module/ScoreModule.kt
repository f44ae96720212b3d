/*
 * Provides the ScoreContract view held from construction and ScoreModel as its Model, one of each
 * per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.ScoreContract
import com.dy.njyp.mvp.model.ScoreModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class ScoreModule(private val view: ScoreContract.View) {
    @FragmentScope
    @Provides
    fun provideScoreView(): ScoreContract.View = view

    @FragmentScope
    @Provides
    fun provideScoreModel(model: ScoreModel): ScoreContract.Model = model
}

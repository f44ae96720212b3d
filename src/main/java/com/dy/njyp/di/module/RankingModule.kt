/*
 * Binds the RankingContract view passed to the constructor and RankingModel as the contract's
 * Model, one of each per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.RankingContract
import com.dy.njyp.mvp.model.RankingModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class RankingModule(private val view: RankingContract.View) {
    @ActivityScope
    @Provides
    fun provideRankingView(): RankingContract.View = view

    @ActivityScope
    @Provides
    fun provideRankingModel(model: RankingModel): RankingContract.Model = model
}

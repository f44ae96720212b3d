/*
 * Binds the ScorEvaluationContract view passed to the constructor and ScorEvaluationModel as the
 * contract's Model, with one instance of each kept per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.ScorEvaluationContract
import com.dy.njyp.mvp.model.ScorEvaluationModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ScorEvaluationModule(private val view: ScorEvaluationContract.View) {
    @ActivityScope
    @Provides
    fun provideScorEvaluationView(): ScorEvaluationContract.View = view

    @ActivityScope
    @Provides
    fun provideScorEvaluationModel(model: ScorEvaluationModel): ScorEvaluationContract.Model = model
}

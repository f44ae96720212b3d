/*
 * Dagger module for EvaluationDetailsContract. It provides the view captured in its constructor
 * and binds EvaluationDetailsModel as the Model. ActivityScope means both bindings are reused for
 * as long as the component lives.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.EvaluationDetailsContract
import com.dy.njyp.mvp.model.EvaluationDetailsModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class EvaluationDetailsModule(private val view: EvaluationDetailsContract.View) {
    @ActivityScope
    @Provides
    fun provideEvaluationDetailsView(): EvaluationDetailsContract.View = view

    @ActivityScope
    @Provides
    fun provideEvaluationDetailsModel(model: EvaluationDetailsModel): EvaluationDetailsContract.Model = model
}

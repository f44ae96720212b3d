/*
 * Supplies the constructor's View and binds WriteEvaluationModel as the contract's Model, each
 * cached once per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.WriteEvaluationContract
import com.dy.njyp.mvp.model.WriteEvaluationModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class WriteEvaluationModule(private val view: WriteEvaluationContract.View) {
    @ActivityScope
    @Provides
    fun provideWriteEvaluationView(): WriteEvaluationContract.View = view

    @ActivityScope
    @Provides
    fun provideWriteEvaluationModel(model: WriteEvaluationModel): WriteEvaluationContract.Model = model
}

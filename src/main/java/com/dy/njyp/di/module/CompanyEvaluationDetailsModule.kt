/*
 * Dagger module for the company evaluation details screen's contract. It returns the view stored
 * at construction and binds CompanyEvaluationDetailsModel, which Dagger builds from its own
 * bindings, as the Model.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.CompanyEvaluationDetailsContract
import com.dy.njyp.mvp.model.CompanyEvaluationDetailsModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CompanyEvaluationDetailsModule(private val view: CompanyEvaluationDetailsContract.View) {
    @ActivityScope
    @Provides
    fun provideCompanyEvaluationDetailsView(): CompanyEvaluationDetailsContract.View = view

    /**
     * The implementation is returned as-is under the interface type. With ActivityScope, each
     * component holds exactly one model.
     */
    @ActivityScope
    @Provides
    fun provideCompanyEvaluationDetailsModel(model: CompanyEvaluationDetailsModel): CompanyEvaluationDetailsContract.Model = model
}

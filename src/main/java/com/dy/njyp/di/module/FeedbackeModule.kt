/*
 * Dagger module for FeedbackeContract, a contract separate from FeedbackContract. It returns its
 * constructor view and binds FeedbackeModel as the Model, both under ActivityScope.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.FeedbackeContract
import com.dy.njyp.mvp.model.FeedbackeModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class FeedbackeModule(private val view: FeedbackeContract.View) {
    @ActivityScope
    @Provides
    fun provideFeedbackeView(): FeedbackeContract.View = view

    @ActivityScope
    @Provides
    fun provideFeedbackeModel(model: FeedbackeModel): FeedbackeContract.Model = model
}

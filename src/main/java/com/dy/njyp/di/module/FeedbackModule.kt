/*
 * Dagger module that returns the FeedbackContract.View given at construction. It binds
 * FeedbackModel to FeedbackContract.Model, and each binding is created once per ActivityScope
 * component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.FeedbackContract
import com.dy.njyp.mvp.model.FeedbackModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class FeedbackModule(private val view: FeedbackContract.View) {
    @ActivityScope
    @Provides
    fun provideFeedbackView(): FeedbackContract.View = view

    @ActivityScope
    @Provides
    fun provideFeedbackModel(model: FeedbackModel): FeedbackContract.Model = model
}

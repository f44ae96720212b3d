/*
 * Supplies the constructor's View and binds TopicDetailsModel as the contract's Model, each cached
 * once per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.TopicDetailsContract
import com.dy.njyp.mvp.model.TopicDetailsModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class TopicDetailsModule(private val view: TopicDetailsContract.View) {
    @ActivityScope
    @Provides
    fun provideTopicDetailsView(): TopicDetailsContract.View = view

    @ActivityScope
    @Provides
    fun provideTopicDetailsModel(model: TopicDetailsModel): TopicDetailsContract.Model = model
}

/*
 * Supplies the constructor's View and binds TopicModel as TopicContract.Model, both cached per
 * activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.TopicContract
import com.dy.njyp.mvp.model.TopicModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class TopicModule(private val view: TopicContract.View) {
    @ActivityScope
    @Provides
    fun provideTopicView(): TopicContract.View = view

    @ActivityScope
    @Provides
    fun provideTopicModel(model: TopicModel): TopicContract.Model = model
}

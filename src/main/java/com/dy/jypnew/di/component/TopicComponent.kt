/*
 * Combines TopicModule and AppComponent into an activity-scoped graph that TopicActivity receives
 * by passing itself to inject.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.TopicModule
import com.dy.jypnew.mvp.ui.activity.mine.TopicActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 话题的注入器
 */
@ActivityScope
@Component(
    modules = [TopicModule::class],
    dependencies = [AppComponent::class]
)
interface TopicComponent {
    fun inject(activity: TopicActivity)
}

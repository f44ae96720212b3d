/*
 * Dagger component for TopicDetailsActivity: TopicDetailsModule contributes screen-level bindings,
 * AppComponent the shared ones, and activity-scoped instances live with this component.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.TopicDetailsModule
import com.dy.jypnew.mvp.ui.activity.home.TopicDetailsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 话题详情的注入器
 */
@ActivityScope
@Component(
    modules = [TopicDetailsModule::class],
    dependencies = [AppComponent::class]
)
interface TopicDetailsComponent {
    fun inject(activity: TopicDetailsActivity)
}

/*
 * Dagger component for a single activity, scoped with ActivityScope. It pulls bindings from
 * AppComponent and TopicDetailsModule and writes them into TopicDetailsActivity's @Inject members.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.TopicDetailsModule
import com.dy.njyp.mvp.ui.activity.home.TopicDetailsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [TopicDetailsModule::class])
interface TopicDetailsComponent {
    fun inject(activity: TopicDetailsActivity)
}

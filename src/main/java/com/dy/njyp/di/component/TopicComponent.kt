/*
 * Dagger component that lets three activities draw on AppComponent and TopicModule under
 * ActivityScope. An AppComponent must be supplied when building it. Each inject overload fills the
 * @Inject members of its matching activity.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.TopicModule
import com.dy.njyp.mvp.ui.activity.home.DeveloperGameActivity
import com.dy.njyp.mvp.ui.activity.mine.CollectionGameActivity
import com.dy.njyp.mvp.ui.activity.mine.TopicActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [TopicModule::class])
interface TopicComponent {
    fun inject(activity: TopicActivity)
    fun inject(activity: CollectionGameActivity)
    fun inject(activity: DeveloperGameActivity)
}

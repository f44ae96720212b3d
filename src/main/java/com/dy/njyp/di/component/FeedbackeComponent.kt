/*
 * Dagger component that injects FeedbackeActivity from FeedbackeModule and the AppComponent
 * dependency, kept apart from FeedbackComponent and its module.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.FeedbackeModule
import com.dy.njyp.mvp.ui.activity.mine.FeedbackeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(FeedbackeModule::class))
interface FeedbackeComponent {
    fun inject(activity: FeedbackeActivity)
}

/*
 * Dagger component that injects HelpfeedbackkActivity using FeedbackModule, not FeedbackeModule,
 * together with objects exposed by the AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.FeedbackModule
import com.dy.njyp.mvp.ui.activity.mine.HelpfeedbackkActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(FeedbackModule::class))
interface FeedbackComponent {
    fun inject(activity: HelpfeedbackkActivity)
}

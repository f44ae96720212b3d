/*
 * Dagger component wiring FeedbackeModule and AppComponent together under activity scope, used to
 * populate FeedbackeActivity's @Inject members through its single inject method.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.FeedbackeModule
import com.dy.jypnew.mvp.ui.activity.mine.FeedbackeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 意见反馈的注入器
 */
@ActivityScope
@Component(
    modules = [FeedbackeModule::class],
    dependencies = [AppComponent::class]
)
interface FeedbackeComponent {
    fun inject(activity: FeedbackeActivity?)
}

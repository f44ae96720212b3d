/*
 * Builds the dependency graph for AskAnswerActivity from AskAnswerModule plus the bindings
 * AppComponent exposes, with activity-scoped instances living as long as this component.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.AskAnswerModule
import com.dy.jypnew.mvp.ui.activity.mine.AskAnswerActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 问答的注入器
 */
@ActivityScope
@Component(
    modules = [AskAnswerModule::class],
    dependencies = [AppComponent::class]
)
interface AskAnswerComponent {
    fun inject(activity: AskAnswerActivity)
}

/*
 * Pairs FeedbackModule with AppComponent under activity scope; it declares no inject or provision
 * methods, so callers reach none of its bindings through it.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.FeedbackModule
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 意见反馈的注入器
 */
@ActivityScope
@Component(
    modules = [FeedbackModule::class],
    dependencies = [AppComponent::class]
)
interface FeedbackComponent {
}

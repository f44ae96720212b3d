/*
 * Activity-scoped Dagger graph for InterestActivity, combining InterestModule with AppComponent;
 * the activity must call inject before it reads any injected field.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.InterestModule
import com.dy.jypnew.mvp.ui.activity.login.InterestActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 兴趣的注入器
 */
@ActivityScope
@Component(
    modules = [InterestModule::class],
    dependencies = [AppComponent::class]
)
interface InterestComponent {
    fun inject(activity: InterestActivity)
}

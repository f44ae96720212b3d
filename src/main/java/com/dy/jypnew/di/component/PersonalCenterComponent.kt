/*
 * Activity-scoped component joining PersonalCenterModule and AppComponent; PersonalCenterActivity
 * passes itself to inject so Dagger can assign the members it marks with @Inject.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.PersonalCenterModule
import com.dy.jypnew.mvp.ui.activity.home.PersonalCenterActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 个人中心的注入器
 */
@ActivityScope
@Component(
    modules = [PersonalCenterModule::class],
    dependencies = [AppComponent::class]
)
interface PersonalCenterComponent {
    fun inject(activity: PersonalCenterActivity?)
}

/*
 * Provides LoginPhoneActivity's dependencies by combining LoginPhoneModule with the bindings
 * AppComponent exposes; activity-scoped objects live as long as the component instance built for
 * the screen.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.LoginPhoneModule
import com.dy.jypnew.mvp.ui.activity.login.LoginPhoneActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 手机号登录的注入器
 */
@ActivityScope
@Component(
    modules = [LoginPhoneModule::class],
    dependencies = [AppComponent::class]
)
interface LoginPhoneComponent {
    fun inject(activity: LoginPhoneActivity)
}

/*
 * Activity-scoped Dagger component that builds on AppComponent's bindings plus LoginModule. It can
 * fill the injected fields of either WelcomeActivity or LoginActivity.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.LoginModule
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.activity.login.WelcomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [LoginModule::class], dependencies = [AppComponent::class])
interface LoginComponent {
    fun inject(activity: WelcomeActivity)

    fun inject(activity: LoginActivity)
}

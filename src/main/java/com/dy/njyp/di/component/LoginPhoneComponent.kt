/*
 * Dagger component for LoginPhoneActivity, combining LoginPhoneModule bindings with what the
 * AppComponent exposes and writing them into the activity on inject.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.LoginPhoneModule
import com.dy.njyp.mvp.ui.activity.login.LoginPhoneActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(LoginPhoneModule::class))
interface LoginPhoneComponent {
    fun inject(activity: LoginPhoneActivity)
}

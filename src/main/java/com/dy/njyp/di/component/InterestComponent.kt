/*
 * Dagger component that injects InterestActivity; the AppComponent must be set on the generated
 * builder before build, and InterestModule supplies the rest.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.InterestModule
import com.dy.njyp.mvp.ui.activity.login.InterestActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(InterestModule::class))
interface InterestComponent {
    fun inject(activity: InterestActivity)
}

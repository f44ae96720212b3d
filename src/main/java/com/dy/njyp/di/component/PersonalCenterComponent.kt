/*
 * Dagger component that injects PersonalCenterActivity; bindings come from PersonalCenterModule,
 * and shared ones from the AppComponent supplied when the component is built.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.PersonalCenterModule
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(PersonalCenterModule::class))
interface PersonalCenterComponent {
    fun inject(activity: PersonalCenterActivity)
}

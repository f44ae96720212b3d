/*
 * Dagger component that injects DeveloperActivity; ActivityScope bindings from DeveloperModule are
 * created once per component instance and reused within it.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.DeveloperModule
import com.dy.njyp.mvp.ui.activity.home.DeveloperActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(DeveloperModule::class))
interface DeveloperComponent {
    fun inject(activity: DeveloperActivity)
}

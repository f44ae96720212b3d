/*
 * Dagger component that injects SeachActivity with bindings from SeachModule and from the
 * AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.SeachModule
import com.dy.njyp.mvp.ui.activity.home.SeachActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(SeachModule::class))
interface SeachComponent {
    fun inject(activity: SeachActivity)
}

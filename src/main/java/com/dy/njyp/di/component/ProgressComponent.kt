/*
 * Dagger component that injects ProgressActivity with bindings from ProgressModule and from the
 * AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.ProgressModule
import com.dy.njyp.mvp.ui.activity.mine.ProgressActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(ProgressModule::class))
interface ProgressComponent {
    fun inject(activity: ProgressActivity)
}

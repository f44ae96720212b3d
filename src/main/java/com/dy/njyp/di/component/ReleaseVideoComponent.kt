/*
 * Dagger component that injects ReleaseVideoActivity, taking its bindings from ReleaseVideoModule
 * and shared ones from the AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.ReleaseVideoModule
import com.dy.njyp.mvp.ui.activity.release.ReleaseVideoActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(ReleaseVideoModule::class))
interface ReleaseVideoComponent {
    fun inject(activity: ReleaseVideoActivity)
}

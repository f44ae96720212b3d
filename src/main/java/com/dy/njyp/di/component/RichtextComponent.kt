/*
 * Dagger component that injects RichtextActivity using RichtextModule together with objects from
 * the AppComponent dependency.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.RichtextModule
import com.dy.njyp.mvp.ui.activity.login.RichtextActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(RichtextModule::class))
interface RichtextComponent {
    fun inject(activity: RichtextActivity)
}

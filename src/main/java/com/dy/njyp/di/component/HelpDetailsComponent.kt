/*
 * Dagger component that fills HelpDetailsActivity's @Inject fields, using HelpDetailsModule for
 * its own bindings and the AppComponent for app-wide ones.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.HelpDetailsModule
import com.dy.njyp.mvp.ui.activity.mine.HelpDetailsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(HelpDetailsModule::class))
interface HelpDetailsComponent {
    fun inject(activity: HelpDetailsActivity)
}

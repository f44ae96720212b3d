/*
 * Dagger component that injects OtherGameActivity with bindings from OtherGameModule and the
 * AppComponent dependency.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.OtherGameModule
import com.dy.njyp.mvp.ui.activity.home.OtherGameActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(OtherGameModule::class))
interface OtherGameComponent {
    fun inject(activity: OtherGameActivity)
}

/*
 * Dagger component that injects MoveActivity using MoveModule and objects from the AppComponent
 * dependency.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.MoveModule
import com.dy.njyp.mvp.ui.activity.mine.MoveActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(MoveModule::class))
interface MoveComponent {
    fun inject(activity: MoveActivity)
}

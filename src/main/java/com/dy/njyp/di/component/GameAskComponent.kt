/*
 * Dagger component that injects GameAskActivity with bindings from GameAskModule and from the
 * AppComponent this component depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.GameAskModule
import com.dy.njyp.mvp.ui.activity.home.GameAskActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(GameAskModule::class))
interface GameAskComponent {
    fun inject(activity: GameAskActivity)
}

/*
 * Dagger component for GameActivity; its inject call fills the activity's @Inject fields from
 * GameModule and the AppComponent.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.GameModule
import com.dy.njyp.mvp.ui.activity.mine.GameActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(GameModule::class))
interface GameComponent {
    fun inject(activity: GameActivity)
}

/*
 * Dagger component shared by GameDetailsActivity and PicActivity; both activities get their fields
 * from GameDetailsModule and the AppComponent dependency, through one inject overload each.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.GameDetailsModule
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.PicActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(GameDetailsModule::class))
interface GameDetailsComponent {
    fun inject(activity: GameDetailsActivity)
  fun inject(activity: PicActivity)
}

/*
 * Dagger component shared by GameVideoActivity and CollectionVideoActivity, so both screens take
 * their injected objects from CollectionVideoModule plus the AppComponent dependency.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.CollectionVideoModule
import com.dy.njyp.mvp.ui.activity.home.GameVideoActivity
import com.dy.njyp.mvp.ui.activity.mine.CollectionVideoActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(CollectionVideoModule::class))
interface CollectionVideoComponent {
    /**
     * Dagger picks between these overloads by the static type of the argument passed in.
     */
    fun inject(activity: GameVideoActivity)
    fun inject(activity: CollectionVideoActivity)
}

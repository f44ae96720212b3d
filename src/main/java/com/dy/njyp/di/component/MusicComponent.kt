/*
 * Dagger component that injects MusicActivity, reading its bindings from MusicModule and from the
 * AppComponent passed to the generated builder.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.MusicModule
import com.dy.njyp.mvp.ui.activity.home.MusicActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(MusicModule::class))
interface MusicComponent {
    fun inject(activity: MusicActivity)
}

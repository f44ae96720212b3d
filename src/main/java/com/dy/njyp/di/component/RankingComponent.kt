/*
 * Dagger component that injects RankingActivity with bindings from RankingModule and objects the
 * AppComponent dependency exposes.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.RankingModule
import com.dy.njyp.mvp.ui.activity.home.RankingActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(RankingModule::class))
interface RankingComponent {
    fun inject(activity: RankingActivity)
}

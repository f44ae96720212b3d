/*
 * Activity-scoped Dagger graph for SelectCoverActivity; SelectCoverModule's providers may use any
 * binding AppComponent exposes, and inject writes the results into the activity.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.SelectCoverModule
import com.dy.jypnew.mvp.ui.activity.release.SelectCoverActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 选择封面的注入器
 */
@ActivityScope
@Component(
    modules = [SelectCoverModule::class],
    dependencies = [AppComponent::class]
)
interface SelectCoverComponent {
    fun inject(activity: SelectCoverActivity)
}

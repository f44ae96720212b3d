/*
 * Dagger graph for MainActivity formed from MainModule and AppComponent under activity scope;
 * inject assigns the activity's @Inject members.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.MainModule
import com.dy.njyp.mvp.ui.activity.MainActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 主页注入器
 */
@ActivityScope
@Component(
    modules = [MainModule::class],
    dependencies = [AppComponent::class]
)
interface MainComponent {
    fun inject(activity: MainActivity?)
}

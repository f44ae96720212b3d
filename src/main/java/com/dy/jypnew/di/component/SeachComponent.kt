/*
 * Activity-scoped component for SeachActivity, combining SeachModule with AppComponent's shared
 * bindings and delivering them through inject into the activity's @Inject members.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.SeachModule
import com.dy.jypnew.mvp.ui.activity.home.SeachActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 搜索的注入器
 */
@ActivityScope
@Component(
    modules = [SeachModule::class],
    dependencies = [AppComponent::class]
)
interface SeachComponent {
    fun inject(activity: SeachActivity?)
}

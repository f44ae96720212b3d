/*
 * Dagger component that fills RealNameActivity's fields from RealNameModule and from the bindings
 * AppComponent exposes.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.RealNameModule
import com.dy.njyp.mvp.ui.activity.mine.RealNameActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 实名认证的注入器
 */
@ActivityScope
@Component(
    modules = [RealNameModule::class],
    dependencies = [AppComponent::class]
)
interface RealNameComponent {
    /**
     * ActivityScope bindings are shared only within one instance of this component.
     */
    fun inject(activity: RealNameActivity)
}

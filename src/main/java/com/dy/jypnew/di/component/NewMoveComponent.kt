/*
 * Dagger component for NewMoveActivity assembled from NewMoveModule and AppComponent, with
 * activity-scoped instances tied to the lifetime of the component object.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.NewMoveModule
import com.dy.jypnew.mvp.ui.activity.NewMoveActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * NewMoveActivity 的注入器
 */
@ActivityScope
@Component(
    modules = [NewMoveModule::class],
    dependencies = [AppComponent::class]
)
interface NewMoveComponent {
    fun inject(activity: NewMoveActivity)
}

/*
 * Dagger component for DraftActivity: DraftModule contributes screen-level bindings, AppComponent
 * contributes shared ones, and inject writes them into the activity's @Inject members.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.DraftModule
import com.dy.jypnew.mvp.ui.activity.release.DraftActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 草稿箱的注入器
 */
@ActivityScope
@Component(
    modules = [DraftModule::class],
    dependencies = [AppComponent::class]
)
interface DraftComponent {
    fun inject(activity: DraftActivity)
}

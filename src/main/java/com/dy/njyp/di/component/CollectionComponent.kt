/*
 * Dagger component that fills CollectionActivity's fields from CollectionModule and from the
 * bindings AppComponent exposes.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.CollectionModule
import com.dy.njyp.mvp.ui.activity.mine.CollectionActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 我的收藏的注入器
 */
@ActivityScope
@Component(
    modules = [CollectionModule::class],
    dependencies = [AppComponent::class]
)
interface CollectionComponent {
    /**
     * Injected fields stay unset until this runs on the activity.
     */
    fun inject(activity: CollectionActivity)
}

/*
 * Joins CollectionVideoModule to AppComponent for CollectionVideoActivity; the activity's @Inject
 * fields stay unset until inject is called, so that call must come before their first use.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.CollectionVideoModule
import com.dy.jypnew.mvp.ui.activity.mine.CollectionVideoActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 收藏视频的注入器
 */
@ActivityScope
@Component(
    modules = [CollectionVideoModule::class],
    dependencies = [AppComponent::class]
)
interface CollectionVideoComponent {
    fun inject(activity: CollectionVideoActivity)
}

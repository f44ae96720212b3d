package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.CollectionModule
import com.dy.jypnew.mvp.ui.activity.mine.CollectionActivity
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
    fun inject(activity: CollectionActivity)
}

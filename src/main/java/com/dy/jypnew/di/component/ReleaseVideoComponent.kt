/*
 * Component for ReleaseVideoActivity whose bindings come from ReleaseVideoModule and AppComponent;
 * inject must run before the activity touches injected fields, which stay unset until then.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.ReleaseVideoModule
import com.dy.jypnew.mvp.ui.activity.release.ReleaseVideoActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 发布视频的注入器
 */
@ActivityScope
@Component(
    modules = [ReleaseVideoModule::class],
    dependencies = [AppComponent::class]
)
interface ReleaseVideoComponent {
    fun inject(activity: ReleaseVideoActivity)
}

/*
 * Fragment-scoped component over VideoModule and AppComponent, shared by OtherVideoFragment and
 * VideoFragment; each fragment builds its own instance and reaches it through the inject overload
 * matching its type.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.VideoModule
import com.dy.jypnew.mvp.ui.fragment.mine.OtherVideoFragment
import com.dy.jypnew.mvp.ui.fragment.mine.VideoFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 * 视频列表的注入器
 */
@FragmentScope
@Component(
    modules = [VideoModule::class],
    dependencies = [AppComponent::class]
)
interface VideoComponent {
    fun inject(fragment: OtherVideoFragment)
    fun inject(fragment: VideoFragment)
}

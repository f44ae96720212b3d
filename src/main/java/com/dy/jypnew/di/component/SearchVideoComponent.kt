/*
 * Fragment-scoped component joining SearchVideoModule with AppComponent, used by
 * SearchVideoFragment through inject to populate the members it marks with @Inject.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.SearchVideoModule
import com.dy.jypnew.mvp.ui.fragment.seach.SearchVideoFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 * 搜索的视频
 */
@FragmentScope
@Component(
    modules = [SearchVideoModule::class],
    dependencies = [AppComponent::class]
)
interface SearchVideoComponent {
    fun inject(fragment: SearchVideoFragment?)
}

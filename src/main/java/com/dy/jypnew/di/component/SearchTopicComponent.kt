/*
 * Fragment-scoped graph for SearchTopicFragment built from SearchTopicModule and AppComponent; the
 * fragment calls inject to receive the members it marks with @Inject.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.SearchTopicModule
import com.dy.jypnew.mvp.ui.fragment.seach.SearchTopicFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 * 搜索的话题
 */
@FragmentScope
@Component(
    modules = [SearchTopicModule::class],
    dependencies = [AppComponent::class]
)
interface SearchTopicComponent {
    fun inject(fragment: SearchTopicFragment?)
}

/*
 * Fragment-scoped Dagger component that injects SearchTopicFragment from SearchTopicModule and
 * from the AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.SearchTopicModule
import com.dy.njyp.mvp.ui.fragment.seach.SearchTopicFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(SearchTopicModule::class))
interface SearchTopicComponent {
    fun inject(fragment: SearchTopicFragment)
}

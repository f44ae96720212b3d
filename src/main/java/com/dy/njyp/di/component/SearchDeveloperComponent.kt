/*
 * Fragment-scoped Dagger component that injects SearchDeveloperFragment, combining
 * SearchDeveloperModule bindings with objects exposed by the AppComponent dependency.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.SearchDeveloperModule
import com.dy.njyp.mvp.ui.fragment.seach.SearchDeveloperFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(SearchDeveloperModule::class))
interface SearchDeveloperComponent {
    fun inject(fragment: SearchDeveloperFragment)
}

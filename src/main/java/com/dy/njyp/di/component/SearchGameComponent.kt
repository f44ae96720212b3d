/*
 * Fragment-scoped Dagger component that injects SearchGameFragment from SearchGameModule and from
 * the AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.SearchGameModule
import com.dy.njyp.mvp.ui.fragment.seach.SearchGameFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(SearchGameModule::class))
interface SearchGameComponent {
    fun inject(fragment: SearchGameFragment)
}

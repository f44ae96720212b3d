/*
 * Fragment-scoped Dagger component that injects SearchVideoFragment from SearchVideoModule and
 * from the AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.SearchVideoModule
import com.dy.njyp.mvp.ui.fragment.seach.SearchVideoFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(SearchVideoModule::class))
interface SearchVideoComponent {
    fun inject(fragment: SearchVideoFragment)
}

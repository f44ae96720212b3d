/*
 * Fragment-scoped Dagger component that injects SearchMultipleFragment; MultipleModule provides
 * its bindings and AppComponent provides shared app-level objects.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.MultipleModule
import com.dy.njyp.mvp.ui.fragment.seach.SearchMultipleFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(MultipleModule::class))
interface MultipleComponent {
    fun inject(fragment: SearchMultipleFragment)
}

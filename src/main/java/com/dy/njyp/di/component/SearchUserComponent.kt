/*
 * Fragment-scoped Dagger component that injects SearchUserFragment from SearchUserModule and from
 * the AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.SearchUserModule
import com.dy.njyp.mvp.ui.fragment.seach.SearchUserFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(SearchUserModule::class))
interface SearchUserComponent {
    fun inject(fragment: SearchUserFragment)
}

/*
 * SearchUserFragment's dependency graph: SearchUserModule supplies screen bindings, AppComponent
 * supplies shared ones, and fragment-scoped instances last as long as this component.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.SearchUserModule
import com.dy.jypnew.mvp.ui.fragment.seach.SearchUserFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 * 搜索的用户
 */
@FragmentScope
@Component(
    modules = [SearchUserModule::class],
    dependencies = [AppComponent::class]
)
interface SearchUserComponent {
    fun inject(fragment: SearchUserFragment?)
}

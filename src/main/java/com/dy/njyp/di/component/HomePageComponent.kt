/*
 * Fragment-scoped Dagger component that injects HomePageFragment from HomePageModule and the
 * AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.HomePageModule
import com.dy.njyp.mvp.ui.fragment.home.HomePageFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(HomePageModule::class))
interface HomePageComponent {
    fun inject(fragment: HomePageFragment)
}

/*
 * Fragment-scoped component for HomePageFragment: HomePageModule adds screen bindings on top of
 * AppComponent's shared ones, and inject writes them into the fragment's @Inject members.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.HomePageModule
import com.dy.jypnew.mvp.ui.fragment.home.HomePageFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 * 主页的注入器
 */
@FragmentScope
@Component(
    modules = [HomePageModule::class],
    dependencies = [AppComponent::class]
)
interface HomePageComponent {
    fun inject(fragment: HomePageFragment)
}

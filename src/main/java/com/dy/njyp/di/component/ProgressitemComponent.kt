/*
 * Fragment-scoped Dagger component for ProgrearFragment, ProgressFailFragment and
 * ProgressingFragment; all three are injected from ProgressitemModule and the AppComponent, each
 * through its own overload.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.ProgressitemModule
import com.dy.njyp.mvp.ui.fragment.mine.ProgrearFragment
import com.dy.njyp.mvp.ui.fragment.mine.ProgressFailFragment
import com.dy.njyp.mvp.ui.fragment.mine.ProgressingFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(ProgressitemModule::class))
interface ProgressitemComponent {
    fun inject(fragment: ProgrearFragment)
    fun inject(fragment: ProgressFailFragment)
    fun inject(fragment: ProgressingFragment)
}

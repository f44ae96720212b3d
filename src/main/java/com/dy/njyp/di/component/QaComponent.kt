/*
 * Fragment-scoped Dagger component that injects QaFragment and OtherQaFragment, both from QaModule
 * and the AppComponent dependency, through separate inject overloads.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.QaModule
import com.dy.njyp.mvp.ui.fragment.mine.OtherQaFragment
import com.dy.njyp.mvp.ui.fragment.mine.QaFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(QaModule::class))
interface QaComponent {
    fun inject(fragment: QaFragment)
    fun inject(fragment: OtherQaFragment)
}

/*
 * Fragment-scoped Dagger component shared by MessageFragment and GameFragment, giving both the
 * bindings of PersonalDataModule plus the AppComponent's, through one inject overload each.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.PersonalDataModule
import com.dy.njyp.mvp.ui.fragment.message.MessageFragment
import com.dy.njyp.mvp.ui.fragment.mine.GameFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(PersonalDataModule::class))
interface PersonalDataComponent {
    fun inject(fragment: MessageFragment)
    fun inject(fragment: GameFragment)
}

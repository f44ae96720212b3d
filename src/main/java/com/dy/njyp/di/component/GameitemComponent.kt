/*
 * Fragment-scoped Dagger component for GameitemFragment and GameAppointmentFragment; each fragment
 * is injected through its own overload with bindings from GameitemModule and AppComponent.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.GameitemModule
import com.dy.njyp.mvp.ui.fragment.mine.GameAppointmentFragment
import com.dy.njyp.mvp.ui.fragment.mine.GameitemFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(GameitemModule::class))
interface GameitemComponent {
    fun inject(fragment: GameitemFragment)
    fun inject(fragment: GameAppointmentFragment)
}

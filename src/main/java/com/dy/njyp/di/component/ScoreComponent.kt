/*
 * Fragment-scoped Dagger component shared by ScoreFragment and OtherScoreFragment; each is
 * injected through its own overload from ScoreModule and the AppComponent dependency.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.ScoreModule
import com.dy.njyp.mvp.ui.fragment.mine.OtherScoreFragment
import com.dy.njyp.mvp.ui.fragment.mine.ScoreFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(ScoreModule::class))
interface ScoreComponent {
    fun inject(fragment: ScoreFragment)
    fun inject(fragment: OtherScoreFragment)

}

/*
 * FragmentScope Dagger component for ReleaseFragment. It resolves the fragment's @Inject members
 * from releaseModule together with what AppComponent exposes.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.releaseModule
import com.dy.njyp.mvp.ui.fragment.release.ReleaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [releaseModule::class])
interface releaseComponent {
    fun inject(fragment: ReleaseFragment)
}

/*
 * Dagger component scoped with FragmentScope rather than an activity scope. Two fragment types
 * share VideoModule's bindings, and each inject call fills that fragment's @Inject members.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.VideoModule
import com.dy.njyp.mvp.ui.fragment.mine.OtherVideoFragment
import com.dy.njyp.mvp.ui.fragment.mine.VideoFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [VideoModule::class])
interface VideoComponent {
    fun inject(fragment: VideoFragment)
    fun inject(fragment: OtherVideoFragment)
}

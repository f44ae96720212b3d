/*
 * A FragmentScope Dagger component that injects three fragments and two activities,
 * VideoDetailsActivity and VideoListsActivity, all from MineModule and the AppComponent
 * dependency.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.MineModule
import com.dy.njyp.mvp.ui.activity.home.VideoDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity
import com.dy.njyp.mvp.ui.fragment.home.FollowFragment
import com.dy.njyp.mvp.ui.fragment.home.HomeFragment
import com.dy.njyp.mvp.ui.fragment.mine.MineFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(MineModule::class))
interface MineComponent {
    /**
     * Although the parameter is named fragment, this overload takes VideoDetailsActivity; Dagger
     * selects overloads by argument type, not by parameter name.
     */
    fun inject(fragment: VideoDetailsActivity)
    fun inject(fragment: FollowFragment)
    fun inject(activity: VideoListsActivity)
    fun inject(fragment: HomeFragment)
    fun inject(fragment: MineFragment)

}

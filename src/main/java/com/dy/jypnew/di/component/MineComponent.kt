/*
 * Single fragment-scoped graph over MineModule and AppComponent, shared by two activities and
 * three fragments, each with its own inject overload selected by the argument's static type. Every
 * screen builds its own instance, so fragment-scoped objects belong to one screen and are not
 * shared across them.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.MineModule
import com.dy.jypnew.mvp.ui.activity.home.VideoDetailsActivity
import com.dy.jypnew.mvp.ui.activity.home.VideoListsActivity
import com.dy.jypnew.mvp.ui.fragment.home.FollowFragment
import com.dy.jypnew.mvp.ui.fragment.home.HomeFragment
import com.dy.jypnew.mvp.ui.fragment.mine.MineFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 * 我的、首页及视频页面的注入器
 */
@FragmentScope
@Component(
    modules = [MineModule::class],
    dependencies = [AppComponent::class]
)
interface MineComponent {
    fun inject(fragment: VideoDetailsActivity)
    fun inject(activity: VideoListsActivity)
    fun inject(fragment: FollowFragment)

    fun inject(fragment: HomeFragment)


    fun inject(fragment: MineFragment)
}

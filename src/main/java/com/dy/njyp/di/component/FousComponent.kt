/*
 * One Dagger component serves four activities, FansActivity, FollowActivity, OtherFansActivity and
 * OtherFollowActivity, so all of them draw bindings from FousModule and the AppComponent
 * dependency.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.FousModule
import com.dy.njyp.mvp.ui.activity.mine.FansActivity
import com.dy.njyp.mvp.ui.activity.mine.FollowActivity
import com.dy.njyp.mvp.ui.activity.mine.OtherFansActivity
import com.dy.njyp.mvp.ui.activity.mine.OtherFollowActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(FousModule::class))
interface FousComponent {
    /**
     * Each overload matches one activity type, and Dagger picks it by the static type of the
     * argument passed in.
     */
    fun inject(activity: FansActivity)
    fun inject(activity: FollowActivity)
    fun inject(activity: OtherFansActivity)
    fun inject(activity: OtherFollowActivity)
}

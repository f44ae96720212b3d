/*
 * One component type serves FansActivity, FollowActivity, OtherFansActivity and
 * OtherFollowActivity with FousModule's bindings; the inject overload is chosen by the argument's
 * static type, and each built instance keeps its own activity-scoped objects.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.FousModule
import com.dy.jypnew.mvp.ui.activity.mine.FansActivity
import com.dy.jypnew.mvp.ui.activity.mine.FollowActivity
import com.dy.jypnew.mvp.ui.activity.mine.OtherFansActivity
import com.dy.jypnew.mvp.ui.activity.mine.OtherFollowActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 关注的,粉丝的,注入器
 */
@ActivityScope
@Component(
    modules = [FousModule::class],
    dependencies = [AppComponent::class]
)
interface FousComponent {
    fun inject(activity: FansActivity)
    fun inject(activity: FollowActivity)
    fun inject(activity: OtherFansActivity)
    fun inject(activity: OtherFollowActivity)
}

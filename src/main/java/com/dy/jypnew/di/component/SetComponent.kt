/*
 * Four activities, AboutActivity, LogoutReminderActivity, SetActivity and WebViewActivity, share
 * this component type and SetModule's bindings; each builds its own instance, so activity-scoped
 * objects are not shared, and the inject overload is picked by argument type.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.SetModule
import com.dy.jypnew.mvp.ui.activity.mine.AboutActivity
import com.dy.jypnew.mvp.ui.activity.mine.LogoutReminderActivity
import com.dy.jypnew.mvp.ui.activity.mine.SetActivity
import com.dy.jypnew.mvp.ui.activity.mine.WebViewActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 设置的注入器
 */
@ActivityScope
@Component(
    modules = [SetModule::class],
    dependencies = [AppComponent::class]
)
interface SetComponent {
    fun inject(activity: AboutActivity)
    fun inject(activity: LogoutReminderActivity)
    fun inject(activity: SetActivity)
    fun inject(activity: WebViewActivity)
}

/*
 * Dagger component that serves seven activities from a single binding set, AppComponent plus
 * SetModule. All injections share ActivityScope, so scoped bindings are created once per component
 * instance. Each activity should build its own component.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.SetModule
import com.dy.njyp.mvp.ui.activity.home.LogsActivity
import com.dy.njyp.mvp.ui.activity.home.MoreActivity
import com.dy.njyp.mvp.ui.activity.mine.AboutActivity
import com.dy.njyp.mvp.ui.activity.mine.LogoutReminderActivity
import com.dy.njyp.mvp.ui.activity.mine.NoticeActivity
import com.dy.njyp.mvp.ui.activity.mine.SetActivity
import com.dy.njyp.mvp.ui.activity.mine.WebViewActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [SetModule::class])
interface SetComponent {
    fun inject(activity: LogoutReminderActivity)

    fun inject(activity: MoreActivity)

    fun inject(activity: WebViewActivity)

    fun inject(activity: AboutActivity)

    fun inject(activity: LogsActivity)

    fun inject(activity: SetActivity)

    fun inject(activity: NoticeActivity)
}

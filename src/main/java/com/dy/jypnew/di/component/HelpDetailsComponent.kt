/*
 * HelpDetailsModule and AppComponent form this activity-scoped graph; calling inject from
 * HelpDetailsActivity fills its @Inject members, and scoped bindings are kept per component
 * instance.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.HelpDetailsModule
import com.dy.jypnew.mvp.ui.activity.mine.HelpDetailsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 帮助详情的注入器
 */
@ActivityScope
@Component(
    modules = [HelpDetailsModule::class],
    dependencies = [AppComponent::class]
)
interface HelpDetailsComponent {
    fun inject(activity: HelpDetailsActivity)
}

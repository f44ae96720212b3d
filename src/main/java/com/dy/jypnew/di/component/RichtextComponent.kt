/*
 * RichtextActivity gets its dependencies from this activity-scoped graph of RichtextModule plus
 * AppComponent, delivered through the single inject method on each call.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.RichtextModule
import com.dy.jypnew.mvp.ui.activity.login.RichtextActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 *富文本的注入器
 */
@ActivityScope
@Component(
    modules = [RichtextModule::class],
    dependencies = [AppComponent::class]
)
interface RichtextComponent {
    fun inject(activity: RichtextActivity)
}

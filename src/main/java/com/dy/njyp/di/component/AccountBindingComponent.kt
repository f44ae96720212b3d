/*
 * Activity-scoped component for AccountBindingActivity, combining AccountBindingModule with
 * AppComponent and filling the activity's @Inject members when inject is called.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.AccountBindingModule
import com.dy.njyp.mvp.ui.activity.mine.AccountBindingActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 帐号绑定的注入器
 */
@ActivityScope
@Component(
    modules = [AccountBindingModule::class],
    dependencies = [AppComponent::class]
)
interface AccountBindingComponent {
    fun inject(activity: AccountBindingActivity)
}

/*
 * Activity-scoped Dagger component that adds MessageModule's bindings to AppComponent's and fills
 * the injected fields of MessageActivity.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.MessageModule
import com.dy.njyp.mvp.ui.activity.mine.MessageActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [MessageModule::class], dependencies = [AppComponent::class])
interface MessageComponent {
    fun inject(activity: MessageActivity)
}

/*
 * Dagger component joining AddAddressModule with AppComponent's app-wide bindings under activity
 * scope; its inject method fills the @Inject members of AddAddressActivity.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.AddAddressModule
import com.dy.jypnew.mvp.ui.activity.release.AddAddressActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 添加地址的注入器
 */
@ActivityScope
@Component(
    modules = [AddAddressModule::class],
    dependencies = [AppComponent::class]
)
interface AddAddressComponent {
    fun inject(activity: AddAddressActivity)
}

/*
 * Supplies EditUserActivity with bindings from DataModule and AppComponent; the module name
 * differs from the activity's, so its providers are found in DataModule.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.DataModule
import com.dy.jypnew.mvp.ui.activity.mine.EditUserActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 编辑资料的注入器
 */
@ActivityScope
@Component(
    modules = [DataModule::class],
    dependencies = [AppComponent::class]
)
interface DataComponent {
    fun inject(activity: EditUserActivity)
}

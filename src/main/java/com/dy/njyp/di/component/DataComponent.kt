/*
 * Dagger component used to inject EditUserActivity, with DataModule providing its bindings and
 * AppComponent providing the app-wide ones it exposes.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.DataModule
import com.dy.njyp.mvp.ui.activity.mine.EditUserActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(DataModule::class))
interface DataComponent {
    fun inject(activity: EditUserActivity)
}

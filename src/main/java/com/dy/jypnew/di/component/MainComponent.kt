package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.MainModule
import com.dy.jypnew.mvp.ui.activity.MainActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 主页注入器
 */
@ActivityScope
@Component(
    modules = [MainModule::class],
    dependencies = [AppComponent::class]
)
interface MainComponent {
    /**
     * Injects MainActivity fields from MainModule and AppComponent. The parameter is declared
     * nullable.
     */
    fun inject(activity: MainActivity?)
}

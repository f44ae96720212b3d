/*
 * Dagger component that fills the @Inject fields of AskAnswerActivity from AskAnswerModule,
 * drawing shared objects from the AppComponent it depends on.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.AskAnswerModule
import com.dy.njyp.mvp.ui.activity.mine.AskAnswerActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(AskAnswerModule::class))
interface AskAnswerComponent {
    fun inject(activity: AskAnswerActivity)
}

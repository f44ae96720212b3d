/*
 * Dagger component that gives two activities the same WriteEvaluationModule and AppComponent
 * bindings. Because of ActivityScope, scoped objects are shared only within one built component
 * instance, not across activities.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.WriteEvaluationModule
import com.dy.njyp.mvp.ui.activity.home.WriteEvaluationActivity
import com.dy.njyp.mvp.ui.activity.home.WriteGameEvaluationActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [WriteEvaluationModule::class])
interface WriteEvaluationComponent {
    fun inject(activity: WriteEvaluationActivity)
    fun inject(activity: WriteGameEvaluationActivity)
}

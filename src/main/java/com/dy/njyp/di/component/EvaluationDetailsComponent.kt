/*
 * Dagger component for EvaluationDetailsActivity; build it with the AppComponent instance, then
 * call inject on the activity so its @Inject fields receive EvaluationDetailsModule bindings.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.EvaluationDetailsModule
import com.dy.njyp.mvp.ui.activity.home.EvaluationDetailsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(EvaluationDetailsModule::class))
interface EvaluationDetailsComponent {
    fun inject(activity: EvaluationDetailsActivity)
}

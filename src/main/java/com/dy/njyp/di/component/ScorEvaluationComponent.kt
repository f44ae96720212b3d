/*
 * Dagger component that injects ScorEvaluationActivity, with ScorEvaluationModule supplying its
 * own bindings and the AppComponent supplying app-wide ones.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.ScorEvaluationModule
import com.dy.njyp.mvp.ui.activity.home.ScorEvaluationActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(ScorEvaluationModule::class))
interface ScorEvaluationComponent {
    fun inject(activity: ScorEvaluationActivity)
}

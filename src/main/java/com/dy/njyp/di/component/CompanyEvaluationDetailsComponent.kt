/*
 * Dagger component for CompanyEvaluationDetailsActivity; the generated builder needs the
 * AppComponent instance, and CompanyEvaluationDetailsModule supplies the screen-specific bindings
 * that inject writes into the activity.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.CompanyEvaluationDetailsModule
import com.dy.njyp.mvp.ui.activity.home.CompanyEvaluationDetailsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(CompanyEvaluationDetailsModule::class))
interface CompanyEvaluationDetailsComponent {
    fun inject(activity: CompanyEvaluationDetailsActivity)
}

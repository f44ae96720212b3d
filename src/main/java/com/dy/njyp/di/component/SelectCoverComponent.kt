/*
 * Dagger component scoped to an activity: it combines bindings exported by AppComponent with those
 * of SelectCoverModule, and inject fills the @Inject members of a SelectCoverActivity.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.SelectCoverModule
import com.dy.njyp.mvp.ui.activity.release.SelectCoverActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [SelectCoverModule::class])
interface SelectCoverComponent {
    fun inject(activity: SelectCoverActivity)
}

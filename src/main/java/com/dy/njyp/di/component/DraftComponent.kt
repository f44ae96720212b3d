/*
 * Dagger component wiring DraftActivity: inject fills its @Inject fields from DraftModule and from
 * objects the AppComponent dependency exposes.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.DraftModule
import com.dy.njyp.mvp.ui.activity.release.DraftActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(DraftModule::class))
interface DraftComponent {
    fun inject(activity: DraftActivity)
}

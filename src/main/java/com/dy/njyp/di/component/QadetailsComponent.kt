/*
 * Dagger component shared by QadetailsActivity and FlutterSearchActivity, so both activities are
 * injected from QadetailsModule and the AppComponent, one overload per activity type.
 */
package com.dy.njyp.di.component

import com.dy.njyp.di.module.QadetailsModule
import com.dy.njyp.mvp.ui.activity.home.FlutterSearchActivity
import com.dy.njyp.mvp.ui.activity.home.QadetailsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(QadetailsModule::class))
interface QadetailsComponent {
    fun inject(activity: QadetailsActivity)
    fun inject(activity: FlutterSearchActivity)
}

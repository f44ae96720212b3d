/*
 * Provides the PersonalCenterContract view passed to the constructor and PersonalCenterModel as
 * the contract's Model, with one instance of each per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.PersonalCenterContract
import com.dy.njyp.mvp.model.PersonalCenterModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PersonalCenterModule(private val view: PersonalCenterContract.View) {
    @ActivityScope
    @Provides
    fun providePersonalCenterView(): PersonalCenterContract.View = view

    @ActivityScope
    @Provides
    fun providePersonalCenterModel(model: PersonalCenterModel): PersonalCenterContract.Model = model
}

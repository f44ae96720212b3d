/*
 * Binds the ProgressContract view passed to the constructor and ProgressModel as the contract's
 * Model, one instance of each per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.ProgressContract
import com.dy.njyp.mvp.model.ProgressModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ProgressModule(private val view: ProgressContract.View) {
    @ActivityScope
    @Provides
    fun provideProgressView(): ProgressContract.View = view

    @ActivityScope
    @Provides
    fun provideProgressModel(model: ProgressModel): ProgressContract.Model = model
}

/*
 * Provides the RealNameContract view held from construction and RealNameModel as the contract's
 * Model, one of each per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.RealNameContract
import com.dy.njyp.mvp.model.RealNameModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class RealNameModule(private val view: RealNameContract.View) {
    @ActivityScope
    @Provides
    fun provideRealNameView(): RealNameContract.View = view

    @ActivityScope
    @Provides
    fun provideRealNameModel(model: RealNameModel): RealNameContract.Model = model
}

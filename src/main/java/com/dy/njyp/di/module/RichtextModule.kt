/*
 * Supplies the RichtextContract view given at construction and RichtextModel as the contract's
 * Model, each kept once per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.RichtextContract
import com.dy.njyp.mvp.model.RichtextModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class RichtextModule(private val view: RichtextContract.View) {
    @ActivityScope
    @Provides
    fun provideRichtextView(): RichtextContract.View = view

    @ActivityScope
    @Provides
    fun provideRichtextModel(model: RichtextModel): RichtextContract.Model = model
}

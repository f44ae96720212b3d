/*
 * Gives Dagger the SeachContract view passed to the constructor and SeachModel as its Model, one
 * of each per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.SeachContract
import com.dy.njyp.mvp.model.SeachModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class SeachModule(private val view: SeachContract.View) {
    @ActivityScope
    @Provides
    fun provideSeachView(): SeachContract.View = view

    @ActivityScope
    @Provides
    fun provideSeachModel(model: SeachModel): SeachContract.Model = model
}

/*
 * Supplies the constructor's View and binds SelectCoverModel as the Model, each cached once per
 * activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.SelectCoverContract
import com.dy.njyp.mvp.model.SelectCoverModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class SelectCoverModule(private val view: SelectCoverContract.View) {
    @ActivityScope
    @Provides
    fun provideSelectCoverView(): SelectCoverContract.View = view

    @ActivityScope
    @Provides
    fun provideSelectCoverModel(model: SelectCoverModel): SelectCoverContract.Model = model
}

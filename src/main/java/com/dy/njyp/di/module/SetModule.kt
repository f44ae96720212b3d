/*
 * Supplies the constructor's View and binds SetModel as SetContract.Model; under @ActivityScope
 * each is created once per component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.SetContract
import com.dy.njyp.mvp.model.SetModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class SetModule(private val view: SetContract.View) {
    @ActivityScope
    @Provides
    fun provideSetView(): SetContract.View = view

    @ActivityScope
    @Provides
    fun provideSetModel(model: SetModel): SetContract.Model = model
}

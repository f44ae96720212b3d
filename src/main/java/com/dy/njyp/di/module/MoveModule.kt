/*
 * Gives Dagger the MoveContract view passed at construction and MoveModel as its Model, one of
 * each per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.MoveContract
import com.dy.njyp.mvp.model.MoveModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MoveModule(private val view: MoveContract.View) {
    @ActivityScope
    @Provides
    fun provideMoveView(): MoveContract.View = view

    @ActivityScope
    @Provides
    fun provideMoveModel(model: MoveModel): MoveContract.Model = model
}

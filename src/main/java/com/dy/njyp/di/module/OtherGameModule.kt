/*
 * Hands Dagger the OtherGameContract view given at construction and OtherGameModel as the
 * contract's Model, each kept once per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.OtherGameContract
import com.dy.njyp.mvp.model.OtherGameModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class OtherGameModule(private val view: OtherGameContract.View) {
    @ActivityScope
    @Provides
    fun provideOtherGameView(): OtherGameContract.View = view

    @ActivityScope
    @Provides
    fun provideOtherGameModel(model: OtherGameModel): OtherGameContract.Model = model
}

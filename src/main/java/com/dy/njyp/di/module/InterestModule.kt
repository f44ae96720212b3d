/*
 * Dagger module that exposes the InterestContract.View given at construction. It binds
 * InterestModel as the contract's Model, and both are reused per ActivityScope component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.InterestContract
import com.dy.njyp.mvp.model.InterestModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class InterestModule(private val view: InterestContract.View) {
    @ActivityScope
    @Provides
    fun provideInterestView(): InterestContract.View = view

    @ActivityScope
    @Provides
    fun provideInterestModel(model: InterestModel): InterestContract.Model = model
}

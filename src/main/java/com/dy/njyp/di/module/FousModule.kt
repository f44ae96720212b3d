/*
 * Dagger module that exposes the FousContract.View held from construction. It binds FousModel as
 * the contract's Model, and both bindings are ActivityScope.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.FousContract
import com.dy.njyp.mvp.model.FousModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class FousModule(private val view: FousContract.View) {
    @ActivityScope
    @Provides
    fun provideFousView(): FousContract.View = view

    @ActivityScope
    @Provides
    fun provideFousModel(model: FousModel): FousContract.Model = model
}

/*
 * Provides the MineContract view passed to the constructor and MineModel as its Model, each kept
 * once per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.MineContract
import com.dy.njyp.mvp.model.MineModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class MineModule(private val view: MineContract.View) {
    @FragmentScope
    @Provides
    fun provideMineView(): MineContract.View = view

    @FragmentScope
    @Provides
    fun provideMineModel(model: MineModel): MineContract.Model = model
}

/*
 * Supplies the MultipleContract view held from construction and MultipleModel as its Model, each
 * kept once per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.MultipleContract
import com.dy.njyp.mvp.model.MultipleModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class MultipleModule(private val view: MultipleContract.View) {
    @FragmentScope
    @Provides
    fun provideMultipleView(): MultipleContract.View = view

    @FragmentScope
    @Provides
    fun provideMultipleModel(model: MultipleModel): MultipleContract.Model = model
}

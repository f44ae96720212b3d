/*
 * Provides the ProgressitemContract view held from construction and ProgressitemModel as the
 * contract's Model, with one instance of each per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.ProgressitemContract
import com.dy.njyp.mvp.model.ProgressitemModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class ProgressitemModule(private val view: ProgressitemContract.View) {
    @FragmentScope
    @Provides
    fun provideProgressitemView(): ProgressitemContract.View = view

    @FragmentScope
    @Provides
    fun provideProgressitemModel(model: ProgressitemModel): ProgressitemContract.Model = model
}

/*
 * Gives Dagger the QaContract view passed to the constructor and QaModel as its Model, each once
 * per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.QaContract
import com.dy.njyp.mvp.model.QaModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class QaModule(private val view: QaContract.View) {
    @FragmentScope
    @Provides
    fun provideQaView(): QaContract.View = view

    @FragmentScope
    @Provides
    fun provideQaModel(model: QaModel): QaContract.Model = model
}

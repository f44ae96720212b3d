/*
 * Supplies the QadetailsContract view given at construction and QadetailsModel as the contract's
 * Model, each kept once per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.QadetailsContract
import com.dy.njyp.mvp.model.QadetailsModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class QadetailsModule(private val view: QadetailsContract.View) {
    @ActivityScope
    @Provides
    fun provideQadetailsView(): QadetailsContract.View = view

    @ActivityScope
    @Provides
    fun provideQadetailsModel(model: QadetailsModel): QadetailsContract.Model = model
}

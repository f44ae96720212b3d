/*
 * Dagger module that supplies the constructor's view as DataContract.View. It binds DataModel to
 * DataContract.Model, and both bindings are held once per ActivityScope component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.DataContract
import com.dy.njyp.mvp.model.DataModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DataModule(private val view: DataContract.View) {
    @ActivityScope
    @Provides
    fun provideDataView(): DataContract.View = view

    @ActivityScope
    @Provides
    fun provideDataModel(model: DataModel): DataContract.Model = model
}

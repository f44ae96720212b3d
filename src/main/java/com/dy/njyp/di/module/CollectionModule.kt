/*
 * Supplies Dagger with the view passed in at construction and with CollectionModel as the
 * CollectionContract.Model, each kept once per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.CollectionContract
import com.dy.njyp.mvp.model.CollectionModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CollectionModule(private val view: CollectionContract.View) {
    @ActivityScope
    @Provides
    fun provideCollectionView(): CollectionContract.View = view

    @ActivityScope
    @Provides
    fun provideCollectionModel(model: CollectionModel): CollectionContract.Model = model
}

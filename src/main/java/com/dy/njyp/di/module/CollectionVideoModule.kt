/*
 * Dagger module that carries a CollectionVideoContract.View supplied when the module is built. It
 * also maps CollectionVideoModel onto the contract's Model interface, and both bindings are
 * ActivityScope.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.CollectionVideoContract
import com.dy.njyp.mvp.model.CollectionVideoModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CollectionVideoModule(private val view: CollectionVideoContract.View) {
    /**
     * The same view object given to the constructor is returned on every request, so this binding
     * never creates a new view.
     */
    @ActivityScope
    @Provides
    fun provideCollectionVideoView(): CollectionVideoContract.View = view

    @ActivityScope
    @Provides
    fun provideCollectionVideoModel(model: CollectionVideoModel): CollectionVideoContract.Model = model
}

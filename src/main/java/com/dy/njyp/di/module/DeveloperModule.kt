/*
 * Dagger module that exposes a DeveloperContract.View given at construction. It binds
 * DeveloperModel to the Model interface, and both bindings are scoped to the owning ActivityScope
 * component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.DeveloperContract
import com.dy.njyp.mvp.model.DeveloperModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DeveloperModule(private val view: DeveloperContract.View) {
    @ActivityScope
    @Provides
    fun provideDeveloperView(): DeveloperContract.View = view

    @ActivityScope
    @Provides
    fun provideDeveloperModel(model: DeveloperModel): DeveloperContract.Model = model
}

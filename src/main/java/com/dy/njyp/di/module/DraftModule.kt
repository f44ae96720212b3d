/*
 * Dagger module that passes the view handed to its constructor into the graph. It binds DraftModel
 * as DraftContract.Model, and both are ActivityScope singletons within a component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.DraftContract
import com.dy.njyp.mvp.model.DraftModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DraftModule(private val view: DraftContract.View) {
    @ActivityScope
    @Provides
    fun provideDraftView(): DraftContract.View = view

    @ActivityScope
    @Provides
    fun provideDraftModel(model: DraftModel): DraftContract.Model = model
}

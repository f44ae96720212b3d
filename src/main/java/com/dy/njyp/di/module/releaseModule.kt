/*
 * Supplies the constructor's View and binds releaseModel as releaseContract.Model, both cached
 * once per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.releaseContract
import com.dy.njyp.mvp.model.releaseModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class releaseModule(private val view: releaseContract.View) {
    @FragmentScope
    @Provides
    fun providereleaseView(): releaseContract.View = view

    @FragmentScope
    @Provides
    fun providereleaseModel(model: releaseModel): releaseContract.Model = model
}

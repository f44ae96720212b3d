/*
 * Hands Dagger the ReleaseVideoContract view passed to the constructor and ReleaseVideoModel as
 * the contract's Model, with one instance of each per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.ReleaseVideoContract
import com.dy.njyp.mvp.model.ReleaseVideoModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ReleaseVideoModule(private val view: ReleaseVideoContract.View) {
    @ActivityScope
    @Provides
    fun provideReleaseVideoView(): ReleaseVideoContract.View = view

    @ActivityScope
    @Provides
    fun provideReleaseVideoModel(model: ReleaseVideoModel): ReleaseVideoContract.Model = model
}

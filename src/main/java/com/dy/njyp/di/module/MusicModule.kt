/*
 * Binds the MusicContract view passed to the constructor and MusicModel as its Model, one instance
 * of each per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.MusicContract
import com.dy.njyp.mvp.model.MusicModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MusicModule(private val view: MusicContract.View) {
    @ActivityScope
    @Provides
    fun provideMusicView(): MusicContract.View = view

    @ActivityScope
    @Provides
    fun provideMusicModel(model: MusicModel): MusicContract.Model = model
}

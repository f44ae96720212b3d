/*
 * Supplies the constructor's View and binds VideoModel as VideoContract.Model, both cached per
 * fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.VideoContract
import com.dy.njyp.mvp.model.VideoModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class VideoModule(private val view: VideoContract.View) {
    @FragmentScope
    @Provides
    fun provideVideoView(): VideoContract.View = view

    @FragmentScope
    @Provides
    fun provideVideoModel(model: VideoModel): VideoContract.Model = model
}

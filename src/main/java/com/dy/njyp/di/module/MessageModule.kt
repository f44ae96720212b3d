/*
 * Provides the view held from construction as MessageContract.View and the injected MessageModel
 * as MessageContract.Model, each once per activity-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.MessageContract
import com.dy.njyp.mvp.model.MessageModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MessageModule(private val view: MessageContract.View) {
    @ActivityScope
    @Provides
    fun provideMessageView(): MessageContract.View = view

    @ActivityScope
    @Provides
    fun provideMessageModel(model: MessageModel): MessageContract.Model = model
}

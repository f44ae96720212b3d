/*
 * Dagger module that exposes the view given to its constructor. It also binds AskAnswerModel as
 * AskAnswerContract.Model, so consumers depend only on the contract types.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.AskAnswerContract
import com.dy.njyp.mvp.model.AskAnswerModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class AskAnswerModule(private val view: AskAnswerContract.View) {
    @ActivityScope
    @Provides
    fun provideAskAnswerView(): AskAnswerContract.View = view

    /**
     * The scoped binding keeps one model per component instance instead of a new one for each
     * request.
     */
    @ActivityScope
    @Provides
    fun provideAskAnswerModel(model: AskAnswerModel): AskAnswerContract.Model = model
}

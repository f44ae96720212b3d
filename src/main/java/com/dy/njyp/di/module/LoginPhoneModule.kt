/*
 * Dagger module for LoginPhoneContract, distinct from LoginContract. It returns the view passed in
 * at construction and binds LoginPhoneModel as the Model, both under ActivityScope.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.LoginPhoneContract
import com.dy.njyp.mvp.model.LoginPhoneModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class LoginPhoneModule(private val view: LoginPhoneContract.View) {
    @ActivityScope
    @Provides
    fun provideLoginPhoneView(): LoginPhoneContract.View = view

    @ActivityScope
    @Provides
    fun provideLoginPhoneModel(model: LoginPhoneModel): LoginPhoneContract.Model = model
}

/*
 * Dagger module that provides the LoginContract.View stored from its constructor. It binds
 * LoginModel as LoginContract.Model, and both are scoped to one ActivityScope component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.LoginContract
import com.dy.njyp.mvp.model.LoginModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class LoginModule(private val view: LoginContract.View) {
    @ActivityScope
    @Provides
    fun provideLoginView(): LoginContract.View = view

    @ActivityScope
    @Provides
    fun provideLoginModel(model: LoginModel): LoginContract.Model = model
}

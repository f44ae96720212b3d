package com.dy.njyp.mvp.presenter

import com.dy.njyp.mvp.contract.AccountBindingContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.mvp.IModel
import javax.inject.Inject

/**
 * 帐号与安全: no model, the rows have no actions yet.
 */
@ActivityScope
class AccountBindingPresenter @Inject constructor(rootView: AccountBindingContract.View) :
    BasePresenter<IModel, AccountBindingContract.View>(rootView)

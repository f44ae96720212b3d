package com.dy.njyp.mvp.presenter

import com.dy.njyp.mvp.contract.FeedbackContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject

/**
 * 帮助与反馈: the page only opens the help details and feedback screens.
 */
@ActivityScope
class FeedbackPresenter @Inject constructor(model: FeedbackContract.Model, rootView: FeedbackContract.View) :
    BasePresenter<FeedbackContract.Model, FeedbackContract.View>(model, rootView)

package com.dy.njyp.mvp.ui.activity.home

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Accepts the subscription's Disposable and does nothing with it.
 */
internal object VerifyDisposableConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
    }
}

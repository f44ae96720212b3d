/*
 * An RxJava Observer of Strings bound to one game item and its row holder. Whenever an emitted
 * string equals the item's apk_name, it switches the row's download controls to the open state.
 * Other values, completion and errors change nothing.
 */
package com.dy.njyp.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.GameDetailBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GameItemOpenObserver(val item: GameDetailBean, val holder: BaseViewHolder) :
    Observer<String> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(it: String) {
        if (TextUtils.equals(it, item.apk_name)) {
            // The open button is shown and the progress, continue and install views are hidden, so
            // only one control stays visible.
            holder.setGone(R.id.download_open, false).setGone(R.id.download_progress, true)
                .setGone(R.id.download_continue, true).setGone(R.id.download_install, true)
        }
    }

    override fun onError(e: Throwable) {

    }
}

/*
 * Builds transformers that run a request on an io thread and deliver its results on the main
 * thread. Two of them also cut the stream through bindToLifecycle, which turns the ON_DESTROY
 * event into an observable used with takeUntil.
 */
package com.dy.njyp.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求的线程切换：io 线程执行，主线程接收
 */
public class RxUtils {

    /**
     * 带加载框：订阅时 showLoading，结束或取消时 hideLoading；页面销毁时取消
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        // Subscription travels upstream, so the later subscribeOn(main) runs doOnSubscribe and
        // showLoading on the main thread, while the earlier subscribeOn(io) moves the source
        // itself to io. doFinally sits above takeUntil, so a lifecycle cut also disposes it and
        // hides the loading.
        return observable -> bindToLifecycle(observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading), view);
    }

    /**
     * 不带加载框，也不随页面取消
     */
    public static <T> ObservableTransformer<T, T> applySSchedulers(final IView view) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 不带加载框，页面销毁时取消
     */
    public static <T> ObservableTransformer<T, T> applySLifecycle(final IView view) {
        return observable -> bindToLifecycle(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), view);
    }

    /**
     * Ends the stream when a view that is a LifecycleOwner (activity or fragment) is destroyed,
     * so no result reaches a view whose presenter has let it go.
     */
    private static <T> Observable<T> bindToLifecycle(Observable<T> observable, IView view) {
        if (!(view instanceof LifecycleOwner)) {
            return observable;
        }
        Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        // Subscribed on the main thread, where the lifecycle's observers are added and removed; it
        // emits on ON_DESTROY, and when takeUntil disposes it, the cancellable removes the
        // observer again.
        Observable<Object> destroyed = Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            // A view that is already destroyed emits at once, so the request is cut right away
            // instead of waiting for an event that will not come.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread());
        // takeUntil completes the downstream on the first destroy signal, so subscribers get
        // onComplete, not an error.
        return observable.takeUntil(destroyed);
    }
}

/*
 * Wraps a code and a payload in a MessageEvent and publishes it on the default EventBus, either
 * normally or as sticky.
 */
package com.dy.njyp.util;

import com.dy.njyp.mvp.http.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils<T> {
    /**
     * The default EventBus keeps the last sticky event of each class, so this replaces any earlier
     * sticky MessageEvent.
     */
    public void postStick(String code,T emitObject){
        MessageEvent<T> obj = new MessageEvent<>(code,emitObject);
        EventBus.getDefault().postSticky(obj);
    }

    public void post(String code,T emitObject){
        MessageEvent<T> obj = new MessageEvent<>(code,emitObject);
        EventBus.getDefault().post(obj);
    }
}

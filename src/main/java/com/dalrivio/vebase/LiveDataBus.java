package com.dalrivio.vebase;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide event bus: one {@link BusMutableLiveData} per key name, whatever class the caller
 * passes (Integer.class and Kotlin's Int::class.java reach the same channel).
 */
public class LiveDataBus {
    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    private static class Holder {
        static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    public static LiveDataBus getInstance() {
        return Holder.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        BusMutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusMutableLiveData<>();
            bus.put(key, data);
        }
        return (BusMutableLiveData<T>) data;
    }

    /**
     * A LiveData for events: an observer gets only values set after it subscribed, never the one
     * already held, so a screen opened later does not replay an old event.
     */
    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        private int version = -1;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, new FreshObserver(observer, version));
        }

        private class FreshObserver implements Observer<T> {
            private final Observer<? super T> observer;
            private final int since;

            FreshObserver(Observer<? super T> observer, int since) {
                this.observer = observer;
                this.since = since;
            }

            @Override
            public void onChanged(T t) {
                if (version > since) {
                    observer.onChanged(t);
                }
            }
        }
    }
}

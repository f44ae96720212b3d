/* Stand-in for LoadSir (not served by any registry): only the members this app calls. */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import com.kingja.loadsir.callback.Callback;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a view in a {@link LoadLayout} that swaps in the registered status pages; the application
 * registers the pages once ({@link #beginBuilder()} ... {@link Builder#commit()}).
 */
public class LoadSir {
    private static volatile LoadSir loadSir;
    private final Builder builder;

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) loadSir = new LoadSir(new Builder());
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Puts the LoadLayout where the view was (same place and layout params) with the view inside it. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        if (!(target instanceof View)) throw new IllegalArgumentException("LoadSir wraps a View, not " + target);
        View view = (View) target;
        LoadLayout loadLayout = new LoadLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.setContent(view);
        for (Callback callback : builder.callbacks) {
            loadLayout.addCallback(callback.copy(view.getContext(), onReloadListener));
        }
        LoadService service = new LoadService(loadLayout);
        if (builder.defaultCallback != null) service.showCallback(builder.defaultCallback);
        else service.showSuccess();
        return service;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /** Makes these the pages of {@link #getDefault()}. */
        public void commit() {
            loadSir = new LoadSir(this);
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}

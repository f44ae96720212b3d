/* Stand-in for LoadSir (not served by any registry): only the members this app calls. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One status page (loading, empty, error...): its layout, what it does once made, and taps on it. */
public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** Binds a fresh copy of this page to one wrapped view. */
    public Callback copy(Context context, OnReloadListener onReloadListener) {
        try {
            Callback copy = getClass().getDeclaredConstructor().newInstance();
            copy.context = context;
            copy.onReloadListener = onReloadListener;
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A Callback needs a no-argument constructor: " + getClass(), e);
        }
    }

    /** The page's view, made on first use; a tap runs onReloadEvent, and the reload listener unless it took the tap. */
    public View obtainRootView(ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) return;
                if (onReloadListener != null) onReloadListener.onReload(v);
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    protected abstract int onCreateView();

    /** Returns true when the page handles the tap itself, so no reload follows. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected void onViewCreate(Context context, View view) {
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}

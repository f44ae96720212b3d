/* Stand-in for LoadSir (not served by any registry): only the members this app calls. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import java.util.HashMap;
import java.util.Map;

/** Holds the wrapped content and shows either it or one status page over it. */
public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private View content;
    private View shown;
    private Class<? extends Callback> current;

    public LoadLayout(Context context) {
        super(context);
    }

    void setContent(View view) {
        content = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(getContext(), obtain(callback).obtainRootView(this));
    }

    /**
     * The view swap runs on the calling thread, so it must be the main thread; LoadSir itself
     * posts the switch to the main thread when called from elsewhere.
     */
    public void showCallback(Class<? extends Callback> callback) {
        if (callback == SuccessCallback.class) {
            if (shown != null) removeView(shown);
            shown = null;
            content.setVisibility(View.VISIBLE);
        } else {
            View view = obtain(callback).obtainRootView(this);
            if (shown != view) {
                if (shown != null) removeView(shown);
                addView(view);
                shown = view;
            }
            content.setVisibility(View.INVISIBLE);
        }
        current = callback;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    private Callback obtain(Class<? extends Callback> callback) {
        Callback c = callbacks.get(callback);
        if (c == null) throw new IllegalArgumentException("The Callback (" + callback.getName() + ") is not registered with LoadSir");
        return c;
    }
}

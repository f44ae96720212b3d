/*
 * Placeholder status page using the placeholder layout.
 */
package com.dy.njyp.widget.state;

import android.content.Context;
import android.view.View;

import com.dy.njyp.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Description:占位页回调
 */
public class PlaceholderCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_status_placeholder;
    }

    /**
     * Returning true intercepts taps, so the placeholder never triggers the page's reload
     * listener.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

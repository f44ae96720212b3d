/*
 * Loading status page shown while a request runs. Returning true intercepts taps, so they never
 * trigger a reload.
 */
package com.dy.njyp.widget.state;

import android.content.Context;
import android.view.View;

import com.dy.njyp.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_status_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

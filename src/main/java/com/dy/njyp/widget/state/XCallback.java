/*
 * Reuses the empty layout but keeps the library's default tap handling.
 */
package com.dy.njyp.widget.state;

import com.dy.njyp.R;
import com.kingja.loadsir.callback.Callback;

public class XCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_status_empty;
    }

}

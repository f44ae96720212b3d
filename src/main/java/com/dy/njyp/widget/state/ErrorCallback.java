/*
 * Error status page for a failed data request. It overrides only the layout and keeps the
 * library's default tap handling.
 */
package com.dy.njyp.widget.state;

import com.dy.njyp.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Description:请求数据,出错回调
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_status_error;
    }
}

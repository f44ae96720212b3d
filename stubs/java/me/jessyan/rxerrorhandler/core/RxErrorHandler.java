/* Stand-in for RxErrorHandler (not served by any registry): only the members this app calls. */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** Hands each error of a request to the app's listener. */
public class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable t) {
        if (listener != null) listener.handleResponseError(context, t);
    }
}

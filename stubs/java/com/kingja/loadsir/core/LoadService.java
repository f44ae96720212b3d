/* Stand-in for LoadSir (not served by any registry): only the members this app calls. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

/** The status pages of one wrapped view. */
public class LoadService {
    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout) {
        this.loadLayout = loadLayout;
    }

    public void showSuccess() {
        loadLayout.showCallback(com.kingja.loadsir.callback.SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        loadLayout.setCallBack(callback, transport);
        return this;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }
}

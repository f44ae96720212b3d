/* Stand-in for LoadSir (not served by any registry): only the members this app calls. */
package com.kingja.loadsir.callback;

/** The wrapped content itself. */
public final class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}

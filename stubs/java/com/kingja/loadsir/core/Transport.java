/* Stand-in for LoadSir (not served by any registry): only the members this app calls. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Changes a status page's view (text, image) for one wrapped view. */
public interface Transport {
    void order(Context context, View view);
}

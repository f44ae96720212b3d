/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry): only the members this app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import androidx.annotation.NonNull;

/** A popup whose content sits in the middle of the screen. */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}

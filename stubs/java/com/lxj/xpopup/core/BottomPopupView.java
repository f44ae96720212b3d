/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry): only the members this app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import androidx.annotation.NonNull;

/** A popup whose content sits at the bottom of the screen. */
public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int implGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}

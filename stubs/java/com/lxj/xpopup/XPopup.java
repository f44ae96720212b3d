/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry): only the members this app calls. */
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public final class XPopup {
    private XPopup() {
    }

    /** Collects the options and hands them to the popup given to asCustom. */
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUp) {
            info.moveUpToKeyboard = moveUp;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            info.autoOpenSoftInput = open;
            return this;
        }

        public Builder navigationBarColor(int color) {
            info.navigationBarColor = color;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}

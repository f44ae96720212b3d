/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry): only the members this app calls. */
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

/** The options XPopup.Builder sets on a popup. */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public Integer navigationBarColor;
    public PopupAnimation popupAnimation;
}

/*
 * Wraps a PopupWindow whose size follows its content, configured through a builder: set the view
 * and flags, call create, then showAsDropDown to display it under an anchor and dissmiss to close
 * it.
 */
package com.dalrivio.vebase.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a content view, built with {@link PopupWindowBuilder}.
 */
public class CustomPopWindow {
    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // The builder's view must be set before create, since it becomes the window's content.
        popupWindow = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A fully transparent background, so only the content view is visible around the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Returns itself so showing can be chained right after create.
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;
        private boolean focusable;
        private boolean outsideTouchable;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}

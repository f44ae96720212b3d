/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry): only the members this app calls. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A full-screen, dimmed overlay over the activity's content that holds the layout named by
 * getImplLayoutId. A tap outside that layout or (if asked) the back key dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private View implView;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;
    private int savedNavigationBarColor;
    private int savedSoftInputMode;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }

    protected abstract int getImplLayoutId();

    /** Widest the content may be, in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    int implGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activityOf(getContext());
        if (implView == null) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) implView.getLayoutParams();
            lp.gravity = implGravity();
            addView(implView, lp);
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        Window window = activity.getWindow();
        savedSoftInputMode = window.getAttributes().softInputMode;
        if (popupInfo.moveUpToKeyboard) {
            window.setSoftInputMode((savedSoftInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (popupInfo.navigationBarColor != null) {
            savedNavigationBarColor = window.getNavigationBarColor();
            window.setNavigationBarColor(popupInfo.navigationBarColor);
        }
        if (popupInfo.dismissOnBackPressed && activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            onCreate();
        }
        // With popupAnimation left null no animation plays in this stub, whereas XPopup falls back
        // to a default for the popup type, such as a slide up from the bottom for a
        // BottomPopupView.
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            implView.setScaleX(0.85f);
            implView.setScaleY(0.85f);
            implView.setAlpha(0f);
            implView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
        }
        onShow();
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = firstEditText(implView);
            if (editText != null && editText.requestFocus()) {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        Window window = activityOf(getContext()).getWindow();
        window.setSoftInputMode(savedSoftInputMode);
        if (popupInfo.navigationBarColor != null) window.setNavigationBarColor(savedNavigationBarColor);
        // This stub removes the popup at once, with no closing animation, whereas XPopup plays its
        // dismiss animation first and calls onDismiss after it ends.
        if (implView != null) implView.animate().cancel();
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    /** Touches that no child takes end here: one outside the content dismisses the popup. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            implView.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        int max = getMaxWidth();
        if (child == implView && max > 0 && MeasureSpec.getSize(widthSpec) > max) {
            widthSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthSpec));
        }
        super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) throw new IllegalStateException("a popup needs an Activity context");
        return (Activity) context;
    }
}

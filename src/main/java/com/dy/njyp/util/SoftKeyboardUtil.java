/*
 * Static helpers that hide the soft keyboard through InputMethodManager using view window tokens,
 * plus a hit test that says whether a touch falls outside a focused EditText. The keyboard-state
 * listener it registers has empty callbacks.
 */
package com.dy.njyp.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dy.njyp.util.TEUtile.SoftKeyBoardListener;

import java.util.List;

public class SoftKeyboardUtil {


    /**
     *
     * 使输入法强制消失
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Only the focused view's window is used; with no focus, nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 强制隐藏输入法键盘
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        // A null list returns at once and an empty list hides nothing; a null element would throw
        // inside the loop.
        if (views == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    public static Boolean hideInputMethod(Context context , View v){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            // Flag 0 hides even a keyboard that was shown explicitly; the result tells whether the
            // call was accepted.
            return imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }else{
            return false;
        }
    }



    /**
     * 点击edittext之外的地方 输入法消失
     */
    public static boolean isShouldHideInput(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            int left;
            int top;
            int bottom;
            int right;
//获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            // The bounds are in window coordinates, so ev must use the same space; a view at
            // (0,200) sized 300x100 keeps the keyboard only for 0<x<300 and 200<y<300, and a touch
            // exactly on an edge counts as outside.
            left = leftTop[0];
            top = leftTop[1];
            bottom = top + view.getHeight();
            right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
// 点击位置如果是EditText的区域，忽略它，不收起键盘。
                return false;
            } else {
                return true;
            }
        }
// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }


    /**
     * 获取键盘状态
     */
    public static void softKeyBoardListener(Activity activity) {
        // Both callbacks are empty, so the reported keyboard heights are ignored.
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

}

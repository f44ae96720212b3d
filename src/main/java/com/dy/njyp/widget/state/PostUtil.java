/*
 * Switches a LoadSir service to a given status page, or to the content, after a delay by posting
 * the change to the main thread's looper. The overloads without a delay use the 200 ms default. A
 * null service is tolerated, and the posted change then does nothing.
 */
package com.dy.njyp.widget.state;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;

public class PostUtil {

    /**
     * 切换页面的默认延时（毫秒）
     */
    private static final int DELAY_TIME = 200;

    public static void postCallbackDelayed(final LoadService loadService, final Class<? extends Callback> clazz) {
        postCallbackDelayed(loadService, clazz, DELAY_TIME);
    }

    /**
     * 延时切换页面
     */
    public static void postCallbackDelayed(final LoadService loadService, final Class<? extends Callback> clazz, long delayTime) {
        // A handler on the main looper lets callers post from any thread while the view switch
        // still runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The service is checked when the change runs, not when it is posted.
                if (loadService != null) {
                    loadService.showCallback(clazz);
                }
            }
        }, delayTime);
    }


    /**
     * 切换到数据页面
     */
    public static void postSuccessDelayed(LoadService loadService) {
        postSuccessDelayed(loadService, DELAY_TIME);
    }

    public static void postSuccessDelayed(final LoadService loadService, long delayTime) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadService != null) {
                    loadService.showSuccess();
                }
            }
        }, delayTime);
    }

}

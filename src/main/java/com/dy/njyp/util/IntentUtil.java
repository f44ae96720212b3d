package com.dy.njyp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dy.njyp.application.BaseApplication;

/**
 * 页面跳转
 */
public class IntentUtil {

    /**
     * Opens cls with the bundle as extras. isFinish closes the calling activity afterwards. A
     * missing or non-activity context starts the page in a new task.
     */
    public static void redirect(Context context, Class<?> cls, boolean isFinish, Bundle bundle) {
        if (context == null) {
            context = BaseApplication.getMcontext();
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

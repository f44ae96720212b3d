/*
 * Module startup hooks for the editor: the early hook and the low-priority hook each write an
 * error-level log line and return false.
 */
package com.dalrivio.veeditor.edit;

import android.app.Application;
import android.util.Log;

import com.dalrivio.vebase.app.IModuleInit;

/**
 * <p>
 * 编辑模块的初始化类
 */
public class EditorModuleInit implements IModuleInit {

    public static final String TAG = "------";
    @Override
    public boolean onInitAhead(Application application) {
        Log.e(TAG, "编辑模块初始化 EditorModuleInit onInitAhead.....");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        Log.e(TAG, "编辑模块初始化 EditorModuleInit onInitLow.....");
        return false;
    }
}

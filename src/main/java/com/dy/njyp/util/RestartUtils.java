/*
 * One process-wide holder for an integer app status; it lives only in memory, so a restarted
 * process reads the initial value again.
 */
package com.dy.njyp.util;

/**
 * 记录应用是否经过启动页：进程被回收后重建时状态回到 -1，页面据此回到启动页
 */
public class RestartUtils {
    private static RestartUtils instance;
    /**
     * -1 is the value each new process starts with.
     */
    private int appStatus = -1;

    private RestartUtils() {
    }

    public static synchronized RestartUtils getInstance() {
        if (instance == null) {
            instance = new RestartUtils();
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}

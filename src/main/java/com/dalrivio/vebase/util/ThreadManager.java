package com.dalrivio.vebase.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker threads of the editor (e.g. its play-position loop).
 */
public class ThreadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ve-worker");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService getTheadPool() {
        return POOL;
    }
}

package com.dalrivio.vebase.app;

import android.app.Application;

/**
 * Start-up hook of a module, run by {@link ModuleLifecycleConfig} from the app's Application.
 */
public interface IModuleInit {
    /**
     * Work that must be done before the app's own start-up (first thing in onCreate).
     */
    boolean onInitAhead(Application application);

    /**
     * Work that can wait until the app's own start-up is done.
     */
    boolean onInitLow(Application application);
}

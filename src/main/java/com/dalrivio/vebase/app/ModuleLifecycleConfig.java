package com.dalrivio.vebase.app;

import android.app.Application;

import com.dalrivio.vebase.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the modules' {@link IModuleInit}s. The base module cannot see the modules above it, so they
 * are named here and loaded by name; a module left out of the app is skipped.
 */
public class ModuleLifecycleConfig {
    private static final String[] MODULE_INITS = {
            "com.dalrivio.veeditor.edit.EditorModuleInit",
    };

    public static void initModuleAhead(Application application) {
        for (IModuleInit init : load()) {
            init.onInitAhead(application);
        }
    }

    public static void initModuleLow(Application application) {
        for (IModuleInit init : load()) {
            init.onInitLow(application);
        }
    }

    private static List<IModuleInit> load() {
        List<IModuleInit> inits = new ArrayList<>();
        for (String name : MODULE_INITS) {
            try {
                inits.add((IModuleInit) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                LogUtils.i("module init not in this app: " + name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + name, e);
            }
        }
        return inits;
    }
}

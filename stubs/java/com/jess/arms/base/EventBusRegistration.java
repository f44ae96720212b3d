/* Stand-in for the MVPArms framework (not served by any registry): its EventBus registration of screens. */
package com.jess.arms.base;

import java.lang.reflect.Method;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** Screens with @Subscribe methods are registered when created and unregistered when destroyed. */
final class EventBusRegistration {
    private EventBusRegistration() {
    }

    static void register(Object screen) {
        if (EventBus.getDefault().isRegistered(screen)) return;
        for (Class<?> c = screen.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    EventBus.getDefault().register(screen);
                    return;
                }
            }
        }
    }

    static void unregister(Object screen) {
        if (EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().unregister(screen);
    }
}

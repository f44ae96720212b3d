/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.integration;

import java.lang.reflect.Method;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** Registers each screen and page that has @Subscribe methods with EventBus for its lifetime, as the framework does. */
public final class EventBusManager {
    private EventBusManager() {
    }

    public static void register(Object subscriber) {
        if (subscribes(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
    }

    private static boolean subscribes(Class<?> c) {
        for (; c != null && !c.getName().startsWith("android"); c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods()) if (m.isAnnotationPresent(Subscribe.class)) return true;
        return false;
    }
}

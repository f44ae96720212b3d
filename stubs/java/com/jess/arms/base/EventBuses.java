/* Stand-in for the MVPArms framework (not served by any registry): its EventBus registration of pages. */
package com.jess.arms.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/** As the framework does for every page: pages with @Subscribe methods get events while they live. */
final class EventBuses {
    private EventBuses() {
    }

    static void register(Object page) {
        if (EventBus.getDefault().isRegistered(page)) return;
        try {
            EventBus.getDefault().register(page);
        } catch (EventBusException noSubscribeMethods) {
            // a page without @Subscribe methods gets no events
        }
    }

    static void unregister(Object page) {
        if (EventBus.getDefault().isRegistered(page)) EventBus.getDefault().unregister(page);
    }
}

package com.alibaba.android.arouter.core;

import android.app.Activity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/** Gives a path a plain activity when no route table of the build has it, so the intent ARouter makes can be read. */
public final class ProbeRoutes {
    private ProbeRoutes() {
    }

    public static void ensure(String path, String group) {
        if (Warehouse.routes.containsKey(path) || Warehouse.groupsIndex.containsKey(group)) return;
        Warehouse.routes.put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, Integer.MIN_VALUE));
    }
}

/*
 * Adds the "test" group's route, binding "/test/test1" to TestActivity with two typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalrivio.vebase.TestActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // module_name and age get different type codes; a put with the same path key would replace
    // this entry in the map.
    atlas.put("/test/test1", RouteMeta.build(RouteType.ACTIVITY, TestActivity.class, "/test/test1", "test", new HashMap<String, Integer>() {{put("module_name", 8); put("age", 3); }}, -1, Integer.MIN_VALUE));
  }
}

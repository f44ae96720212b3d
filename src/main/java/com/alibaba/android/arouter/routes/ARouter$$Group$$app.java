/*
 * Adds the one route of the "app" group to the router's map, binding the path "/app/release" to
 * ReleaseVideoActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dy.njyp.mvp.ui.activity.release.ReleaseVideoActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null instead of a parameter map declares no typed extras; the last two arguments
    // pass priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/app/release", RouteMeta.build(RouteType.ACTIVITY, ReleaseVideoActivity.class, "/app/release", "app", null, -1, Integer.MIN_VALUE));
  }
}

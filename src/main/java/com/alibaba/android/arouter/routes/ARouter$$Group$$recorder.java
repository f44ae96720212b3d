/*
 * Adds the "recorder" group's route, binding "/recorder/main" to PreviewActivity with three named
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalrivio.verecorder.record.demo.PreviewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$recorder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map gives duetAudioPath and duetVideoPath the same type code and isDuet a different one,
    // so a new extra needs the code that matches its type.
    atlas.put("/recorder/main", RouteMeta.build(RouteType.ACTIVITY, PreviewActivity.class, "/recorder/main", "recorder", new HashMap<String, Integer>() {{put("duetAudioPath", 8); put("duetVideoPath", 8); put("isDuet", 0); }}, -1, Integer.MIN_VALUE));
  }
}

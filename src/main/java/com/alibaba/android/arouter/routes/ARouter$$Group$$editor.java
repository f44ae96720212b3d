/*
 * Adds the "editor" group's route, binding "/editor/tob" to EditorTobActivity along with the
 * extras it accepts.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalrivio.veeditor.edit.EditorTobActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$editor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The anonymous HashMap pairs each extra name with an integer type code: videoPath, uuid and
    // audioPath share one code, while mediaType and type share another.
    atlas.put("/editor/tob", RouteMeta.build(RouteType.ACTIVITY, EditorTobActivity.class, "/editor/tob", "editor", new HashMap<String, Integer>() {{put("videoPath", 8); put("mediaType", 3); put("type", 3); put("uuid", 8); put("audioPath", 8); }}, -1, Integer.MIN_VALUE));
  }
}

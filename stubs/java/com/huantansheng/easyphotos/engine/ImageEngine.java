/* Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by any registry): only the members this app calls. */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads the thumbnails the album shows. */
public interface ImageEngine {
    void loadPhoto(Context context, String path, ImageView imageView);
}

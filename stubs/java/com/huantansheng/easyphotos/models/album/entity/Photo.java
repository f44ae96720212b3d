/* Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by any registry): only the members this app calls. */
package com.huantansheng.easyphotos.models.album.entity;

import java.io.File;

/** One picked image file. */
public class Photo {
    public String name;
    public String path;
    public long size;
    public long time;

    public Photo(File file) {
        name = file.getName();
        path = file.getPath();
        size = file.length();
        time = file.lastModified();
    }
}

/*
 * Holds one music entry as public mutable fields: display name, icon, resource path, singer, a
 * selection flag and a size; toString prints all six.
 */
package com.dalrivio.veeditor.edit.cut.audio;

public class MusicItem {
    public String name;
    public String icon;
    /**
     * 音乐资源
     */
    public String resPath;
    public String singer;
    public boolean select;
    public long size;

    @Override
    public String toString() {
        return "MusicItem{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", resPath='" + resPath + '\'' +
                ", singer='" + singer + '\'' +
                ", select=" + select +
                ", size=" + size +
                '}';
    }

    public MusicItem() {
    }

    /**
     * Leaves select false and size 0 until they are set directly.
     */
    public MusicItem(String name, String icon, String resPath, String singer) {
        this.name = name;
        this.icon = icon;
        this.resPath = resPath;
        this.singer = singer;
    }
}

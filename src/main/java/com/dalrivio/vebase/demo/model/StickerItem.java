package com.dalrivio.vebase.demo.model;

/**
 * A sticker in a panel list: its name, icon and resource path (null for "no sticker").
 */
public class StickerItem {
    private final String title;
    private final int icon;
    private final String resource;

    public StickerItem(String title, int icon, String resource) {
        this.title = title;
        this.icon = icon;
        this.resource = resource;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getResource() {
        return resource;
    }
}

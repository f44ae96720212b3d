/*
 * Holds the four values of a menu entry, all fixed at construction; the two shorter constructors
 * pass through to the full one with defaults.
 */
package com.dalrivio.veeditor.edit.view;

/**
 * A menu entry: its title, icon (0 for none), tag and value, which a tap reports.
 */
public class FunctionItem {
    private final String title;
    private final int icon;
    private final String tag;
    private final int value;

    /**
     * Leaves the tag null and the value 0.
     */
    public FunctionItem(String title, int icon) {
        this(title, icon, null, 0);
    }

    /**
     * Leaves the value 0; the tag is kept as passed, null included.
     */
    public FunctionItem(String title, int icon, String tag) {
        this(title, icon, tag, 0);
    }

    public FunctionItem(String title, int icon, String tag, int value) {
        this.title = title;
        this.icon = icon;
        this.tag = tag;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTag() {
        return tag;
    }

    public int getValue() {
        return value;
    }
}

package com.dalrivio.vebase.resource;

/**
 * One resource of the editor's bundle: its name, icon file, resource path, and for music its
 * singer, for transitions whether it overlaps its clips; select marks the chosen entry of a list.
 */
public class ResourceItem {
    public String name;
    public String icon;
    public String path;
    public String singer;
    public boolean overlap;
    public boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

package com.dalrivio.vebase.old.model;

/**
 * Data of the editor's list panels.
 */
public class DataContainer {

    /**
     * An entry of a resource list (e.g. transitions): its position, name, picture (a drawable id
     * or an icon path), resource path, whether it is chosen and whether it overlaps its neighbours.
     */
    public static class FunctionItem {
        public int index;
        public String name;
        public int resId;
        public String icon;
        public String resPath;
        public boolean select;
        public boolean isOverlap;

        public FunctionItem(int index, String name, int resId, String resPath, boolean select, boolean isOverlap) {
            this.index = index;
            this.name = name;
            this.resId = resId;
            this.resPath = resPath;
            this.select = select;
            this.isOverlap = isOverlap;
        }

        public FunctionItem(int index, String name, String icon, String resPath, boolean select, boolean isOverlap) {
            this(index, name, 0, resPath, select, isOverlap);
            this.icon = icon;
        }
    }
}

package com.dalrivio.vebase.demo.model;

/**
 * A filter or adjustment in a panel list: its name, icon, resource path and id.
 */
public class FilterItem {
    private final String title;
    private final int icon;
    private final String resource;
    private final int id;

    public FilterItem(String title, int icon, String resource, int id) {
        this.title = title;
        this.icon = icon;
        this.resource = resource;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getPic() {
        return icon;
    }

    public String getResource() {
        return resource;
    }

    public int getId() {
        return id;
    }
}

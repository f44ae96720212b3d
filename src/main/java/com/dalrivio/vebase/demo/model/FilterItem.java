package com.dalrivio.vebase.demo.model;

/**
 * An entry of a filter or adjust list: its title, picture (a drawable id or an image path), the
 * resource applied and, for adjustments, its id.
 */
public class FilterItem {
    private final String title;
    private final Object pic;
    private final String resource;
    private final int id;

    public FilterItem(String title, int pic, String resource, int id) {
        this.title = title;
        this.pic = pic;
        this.resource = resource;
        this.id = id;
    }

    public FilterItem(String title, String pic, String resource) {
        this.title = title;
        this.pic = pic;
        this.resource = resource;
        this.id = 0;
    }

    public String getTitle() {
        return title;
    }

    public Object getPic() {
        return pic;
    }

    public String getResource() {
        return resource;
    }

    public int getId() {
        return id;
    }
}

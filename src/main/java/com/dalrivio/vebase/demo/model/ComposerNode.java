package com.dalrivio.vebase.demo.model;

/**
 * One adjustable value of a composer effect: the effect's resource path (node), the value's key in
 * it and its intensity (0..1).
 */
public class ComposerNode {
    private final String title;
    private final String node;
    private final String key;
    private float value;

    public ComposerNode(String title, String node, String key, float value) {
        this.title = title;
        this.node = node;
        this.key = key;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getNode() {
        return node;
    }

    public String getKey() {
        return key;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}

/*
 * Mutable holder pairing a name with a float zoom value, stored as given.
 */
package com.dalrivio.verecorder.record.preview.model;

public class ZoomConfig {
    public String name;
    public float zoom;

    public ZoomConfig(String name, float zoom) {
        this.name = name;
        this.zoom = zoom;
    }
}

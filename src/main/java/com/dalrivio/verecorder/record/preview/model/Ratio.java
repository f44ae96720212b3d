/*
 * Mutable holder pairing a name with a VEPreviewRadio; the constructor stores both without checks.
 */
package com.dalrivio.verecorder.record.preview.model;

import com.ss.android.dalrivio.VEPreviewRadio;

public class Ratio {
    public String name;
    public VEPreviewRadio radio;

    public Ratio(String name, VEPreviewRadio radio) {
        this.name = name;
        this.radio = radio;
    }
}

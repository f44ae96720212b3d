/*
 * Builds Rect, PointF and float arrays from consecutive reads of the base parcel.
 */
package com.ss.android.ttve.nativePort;

import android.graphics.PointF;
import android.graphics.Rect;

public class TEParcelWrapper extends TEParcel {

    public TEParcelWrapper(byte[] input) {
        super(input);
    }

    public Rect readRect() {
        // Java evaluates arguments left to right, so the four ints fill left, top, right, bottom
        // in that order.
        return new Rect(readInt(), readInt(), readInt(), readInt());
    }

    public PointF[] readPointFArray(int size) {
        PointF[] points = new PointF[size];
        for (int i=0;i<size;i++){
            // Each point takes eight bytes, x then y; once the data runs out, coordinates come
            // back as -1.
            points[i] = new PointF(readFloat(), readFloat());
        }
        return points;
    }

    public float[] readFloatArray(int size){
        float[] result = new float[size];
        for (int i=0;i<size;i++){
            result[i] = readFloat();
        }
        return result;
    }

}

// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

/** An effect package (path) with its JSON parameters and render order. */
public class VEAmazingFilterParam extends VEBaseFilterParam {
    public String path;
    public String param;
    public int amazingEngineType;
    public int order;

    public VEAmazingFilterParam() {
        super(1, "amazing filter");
    }
}

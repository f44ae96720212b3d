// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

/** Common part of every filter: its kind (type + name) and whether it spans the clip (1) or a time range (0). */
public class VEBaseFilterParam {
    public int filterType;
    public String filterName;
    public int filterDurationType;

    protected VEBaseFilterParam(int filterType, String filterName) {
        this.filterType = filterType;
        this.filterName = filterName;
    }
}

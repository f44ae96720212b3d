// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

import java.util.List;

/** An MV template (mvPath) and the resources filled into it. */
public class VEMVParams {
    public enum MVResolution { RES_720P, RES_1080P, RES_2K, RES_RANDOM }

    public boolean isSingleVideo;
    public String mvPath;
    public MVResolution resMV = MVResolution.RES_720P;
    public int[] mvDuration;
    public String[] resourcesFilePaths;
    public List<VESize> imgSizes;
    public String[] resourcesTypes;
}

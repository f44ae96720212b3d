// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

public class VEMVAlgorithmConfig {
    public enum MV_REESULT_IN_TYPE { MV_REESULT_IN_TYPE_IMAGE, MV_REESULT_IN_TYPE_VIDEO, MV_REESULT_IN_TYPE_JSON }
}

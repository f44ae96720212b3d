// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

public enum ROTATE_DEGREE { ROTATE_NONE, ROTATE_90, ROTATE_180, ROTATE_270 }

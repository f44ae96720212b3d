// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

/** Recorder preview aspect ratio (the app only names the type). */
public enum VEPreviewRadio {
}

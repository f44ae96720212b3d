// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

/** A voice changer description, read from JSON with Gson (the app reads none of its fields). */
public class VEAudioEffectBean {
}

// Stand-in for the effect engine's resource finder (com.bef.effectsdk), native and not to be had: the app only passes it on.
package com.bef.effectsdk;

/** Locates effect resources for the engine. */
public interface ResourceFinder {
}

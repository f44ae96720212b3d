// Stand-in for the native video editing engine's Java API (com.ss.android.ttve), which can't be had: only the members this app calls.
package com.ss.android.ttve.model;

/** One resource slot of an initialised MV: the file put in it and its type. */
public class MVResourceBean {
    public String content;
    public String type;
}

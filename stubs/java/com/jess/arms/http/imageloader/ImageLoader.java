/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.http.imageloader;

/** Injected into presenters by type; the app loads its images through Glide itself. */
public final class ImageLoader {
}

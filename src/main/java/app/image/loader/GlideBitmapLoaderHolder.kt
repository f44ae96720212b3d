/*
 * Lazily creates one shared GlideBitmapLoader on first access to loader.value.
 */
package app.image.loader

class GlideBitmapLoaderHolder {
    companion object {
        @JvmField
        val loader = lazy { GlideBitmapLoader() }
    }
}

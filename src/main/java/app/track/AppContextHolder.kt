/*
 * Holds one global application Context, and init must run before any read of application.
 */
package app.track

import android.content.Context

class AppContextHolder {
    companion object {
        lateinit var application: Context

        @JvmStatic
        fun init(application: Context) {
            this.application = application
        }
    }
}

/* Stand-in for the PhotoViewer library (package unnamed, not served by any registry): only the members this app calls. */
package unnamed

import android.view.View

interface OnLongClickListener {
    fun onLongClick(view: View)
}

/* Stand-in for the PhotoViewer library (package unnamed, not served by any registry): only the members this app calls. */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Full-screen viewer over the activity: the images page sideways from the current page, each loaded
 * through the app's ShowImageViewInterface; a tap or the back key closes it.
 */
object PhotoViewer {
    private const val INDICATOR_TYPE_TEXT = "INDICATOR_TYPE_TEXT"
    private var urls: List<String> = emptyList()
    private var imgContainer: RecyclerView? = null
    private var indicatorType = ""
    private var createdListener: OnPhotoViewerCreatedListener? = null
    private var longClickListener: OnLongClickListener? = null
    private var currentPage = 0
    private var showImageView: ShowImageViewInterface? = null

    interface ShowImageViewInterface {
        fun show(iv: ImageView, url: String)
    }

    fun interface OnPhotoViewerCreatedListener {
        fun onCreated()
    }

    fun setData(data: List<String>): PhotoViewer = apply { urls = ArrayList(data) }

    /** The thumbnails the viewer was opened from; they follow the page the viewer is closed on. */
    fun setImgContainer(container: RecyclerView): PhotoViewer = apply { imgContainer = container }

    fun setIndicatorType(type: String): PhotoViewer = apply { indicatorType = type }

    fun setOnPhotoViewerCreatedListener(listener: OnPhotoViewerCreatedListener): PhotoViewer =
        apply { createdListener = listener }

    fun setOnLongClickListener(listener: OnLongClickListener): PhotoViewer = apply { longClickListener = listener }

    fun setCurrentPage(page: Int): PhotoViewer = apply { currentPage = page }

    fun setShowImageViewInterface(show: ShowImageViewInterface): PhotoViewer = apply { showImageView = show }

    fun start(activity: AppCompatActivity) {
        val show = checkNotNull(showImageView) { "setShowImageViewInterface before start" }
        val images = urls
        val container = imgContainer
        val longClick = longClickListener
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val overlay = FrameLayout(activity).apply { setBackgroundColor(Color.BLACK); isClickable = true }
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        val back = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                remove()
                root.removeView(overlay)
                container?.scrollToPosition(pager.currentItem)
            }
        }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(parent: ViewGroup, position: Int): Any {
                val iv = ImageView(activity).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { back.handleOnBackPressed() }
                    setOnLongClickListener { v -> longClick?.onLongClick(v); longClick != null }
                }
                parent.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                show.show(iv, images[position])
                return iv
            }

            override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) = parent.removeView(obj as View)
        }
        pager.currentItem = currentPage
        overlay.addView(pager, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        if (indicatorType == INDICATOR_TYPE_TEXT) {
            val indicator = TextView(activity).apply { setTextColor(Color.WHITE); textSize = 16f }
            val pageText = { page: Int -> indicator.text = "${page + 1}/${images.size}" }
            pageText(pager.currentItem)
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = pageText(position)
            })
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
            lp.bottomMargin = (32 * activity.resources.displayMetrics.density).toInt()
            overlay.addView(indicator, lp)
        }
        root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        activity.onBackPressedDispatcher.addCallback(back)
        createdListener?.onCreated()
    }
}

package com.dalrivio.veeditor.edit.sticker.preview.view.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.InfoStickerGestureListener

/**
 * The sticker overlay, laid over the canvas part of the preview. While editing is on, its touches
 * go to the gesture listener; it draws a frame around the selected sticker.
 */
class InfoStickerEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var enableEdit = false
    private var gestureListener: InfoStickerGestureListener? = null
    private var frame: RectF? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 1.5f * resources.displayMetrics.density
    }

    init {
        setWillNotDraw(false)
    }

    fun setEnableEdit(enable: Boolean) {
        enableEdit = enable
        isEnabled = enable
    }

    fun setInfoStickerGestureListener(listener: InfoStickerGestureListener) {
        gestureListener = listener
    }

    /** The frame of the selected sticker in view px, or null for none. */
    fun showFrame(rect: RectF?) {
        frame = rect
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = gestureListener
        if (!enableEdit || listener == null) return false
        return listener.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        frame?.let { canvas.drawRect(it, paint) }
    }
}

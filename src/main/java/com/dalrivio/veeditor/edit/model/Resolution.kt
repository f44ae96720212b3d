package com.dalrivio.veeditor.edit.model

/**
 * An output size from a resolution level (the short side, e.g. 720 for 720P) and a width / height
 * ratio: 720 at 9:16 is 720x1280, 720 at 16:9 is 1280x720, 1080 at 1:1 is 1080x1080. Sides are
 * rounded to even numbers, as encoders need.
 */
class Resolution(level: Int, ratio: Float) {
    val width: Int
    val height: Int

    init {
        if (ratio <= 1f) {
            width = level
            height = even(level / ratio)
        } else {
            width = even(level * ratio)
            height = level
        }
    }

    private fun even(side: Float): Int = (Math.round(side / 2f) * 2)

    override fun toString(): String = "Resolution(${width}x$height)"

    companion object {
        const val RATIO_9_16 = 9f / 16f
    }
}

/*
 * Draws a whole ImageBitmap stretched to whatever bounds it is given, as a Painter subclass.
 * Painter.draw passes alpha and colour filter in through applyAlpha and applyColorFilter, which
 * only store them. onDraw then draws with those values, the fixed source rectangle and Low filter
 * quality. Equality and hashing rest on the image, the source rectangle and the filter quality.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
    private val image: ImageBitmap
) : Painter() {
    private val filterQuality: FilterQuality = FilterQuality.Low
    private val srcOffset: IntOffset
    private val srcSize: IntSize
    private val size: IntSize
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    /**
     * Reports the bitmap's pixel dimensions; for example, a 640x480 image gives Size(640f, 480f).
     */
    override val intrinsicSize: Size
        get() = size.toSize()
    override fun applyAlpha(alpha: Float) {
        this.alpha = alpha
    }
    override fun applyColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter = colorFilter
    }
    /**
     * The source rectangle starts at the origin and spans the full image, so the whole bitmap is
     * always drawn.
     */
    init {
        srcOffset = IntOffset.Zero
        srcSize = IntSize(image.width, image.height)
        // The source rectangle has to lie within the image
        require(
            srcOffset.x >= 0 &&
                srcOffset.y >= 0 &&
                srcSize.width >= 0 &&
                srcSize.height >= 0 &&
                srcSize.width <= image.width &&
                srcSize.height <= image.height
        )
        size = srcSize
    }
    override fun onDraw(drawScope: DrawScope) {
        // Rounds the current bounds to whole pixels, so 150.4x79.6 becomes 150x80, and the image
        // is stretched to fill that size.
        val dstSize = IntSize(
            Math.round(drawScope.size.width),
            Math.round(drawScope.size.height)
        )

        drawScope.drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }
    /**
     * Alpha and colour filter are left out, so painters over the same image compare equal whatever
     * was last applied to them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false
        return true
    }
    /**
     * Combines the same fields that equals compares, so equal painters get equal hashes.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }
    override fun toString(): String {
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=$srcOffset, " +
                "srcSize=$srcSize, " +
                "filterQuality=${
                when (filterQuality) {
                    FilterQuality.None -> "None"
                    FilterQuality.Low -> "Low"
                    FilterQuality.Medium -> "Medium"
                    FilterQuality.High -> "High"
                    else -> "Unknown"
                }
                }" +
                ")"
    }
}

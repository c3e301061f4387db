/*
 * Base class for painters. It caches alpha and colour filter and passes each to the subclass only
 * when it changes. It then runs onDraw inside drawing bounds cut down to the requested size.
 * Subclasses supply intrinsicSize, onDraw and the two apply hooks, and callers go through draw.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    var layer: Paint? = null
    abstract val intrinsicSize: Size
    abstract fun onDraw(drawScope: DrawScope)
    abstract fun applyAlpha(alpha: Float)
    abstract fun applyColorFilter(colorFilter: ColorFilter?)
    fun draw(
        drawScope: DrawScope,
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        // The hooks run only when a value changes, so repeated draws with equal values skip them.
        if (this.alpha != alpha) {
            applyAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            applyColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
        }
        // Limit drawing to the requested size, anchored at the top-left corner
        val translateX = drawScope.size.width - size.width
        val translateY = drawScope.size.height - size.height
        // For example, a 200x100 scope with a size of 150x80 gets an inset of 50 on the right and
        // 20 at the bottom, so onDraw sees 150x80.
        drawScope.drawContext.transform.inset(0f, 0f, translateX, translateY)
        try {
            if (alpha > 0f && size.width > 0f && size.height > 0f) {
                onDraw(drawScope)
            }
        } finally {
            // Undoes the inset even if onDraw throws, restoring the caller's bounds.
            drawScope.drawContext.transform.inset(-0f, -0f, -translateX, -translateY)
        }
    }
}

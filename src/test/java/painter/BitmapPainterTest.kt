/*
 * Draws the package's BitmapPainter into an 8 x 8 bitmap and reads the pixels back. The tests
 * check stretching, clipping to the requested size, the cases that draw nothing, and that alpha
 * and colour filter apply to one draw only. NATIVE graphics mode makes Robolectric rasterize for
 * real, so pixel reads reflect what was drawn.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapPainterTest {
    /**
     * The source is 2 x 2 solid red, so any pixel drawn in range is red however far it is
     * stretched.
     */
    private val red = ImageBitmap(2, 2).also {
        Canvas(it).drawRect(0f, 0f, 2f, 2f, Paint().apply { color = Color.Red })
    }

    // Draws on an 8 x 8 bitmap-backed canvas and reads its pixels back.
    private fun draw(
        size: Size,
        alpha: Float = 1f,
        filter: ColorFilter? = null,
        painter: BitmapPainter = BitmapPainter(red)
    ): PixelMap {
        val target = ImageBitmap(8, 8)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(target), Size(8f, 8f)) {
            painter.draw(this, size, alpha, filter)
        }
        return target.toPixelMap()
    }

    @Test
    fun drawsTheImageStretchedToTheRequestedSizeOrNothing() {
        val pixels = draw(Size(4f, 6f))
        assertEquals(Color.Red, pixels[0, 0])
        assertEquals(Color.Red, pixels[3, 5])
        // Size 4 x 6 covers x 0 to 3 and y 0 to 5, so (4, 5) and (3, 6) lie just outside.
        assertEquals(Color.Transparent, pixels[4, 5])
        assertEquals(Color.Transparent, pixels[3, 6])
        assertEquals(Color.Transparent, draw(Size(8f, 8f), alpha = 0f)[0, 0])
        assertEquals(Color.Transparent, draw(Size(0f, 8f))[0, 0])
    }

    @Test
    fun alphaAndColorFilterReachTheDrawingAndChangeBack() {
        val painter = BitmapPainter(red)
        // Half alpha lands near 0.5 but not exactly, hence the 0.01 tolerance for 8-bit rounding.
        assertEquals(0.5f, draw(Size(8f, 8f), alpha = 0.5f, painter = painter)[7, 7].alpha, 0.01f)
        assertEquals(Color.Blue, draw(Size(8f, 8f), filter = ColorFilter.tint(Color.Blue), painter = painter)[7, 7])
        // The same painter drawn with defaults gives plain red, so neither alpha nor filter was
        // kept.
        assertEquals(Color.Red, draw(Size(8f, 8f), painter = painter)[7, 7])
    }
}

/*
 * Extends TextPaint and remembers the last brush, shader size, draw style, shadow, text decoration
 * and blend mode it applied, so each setter can skip work when it gets a value equal to the stored
 * one. The setters for draw style, shadow and text decoration ignore null and keep whatever was
 * set before. Brushes go one of two ways: a y0_2 brush is turned into a plain colour through
 * applyColor, and a u0_2 brush gets a lazily built shader that is cached per brush and size.
 * Delegate calls all go through one paint delegate, which getPaintDelegate creates on first use.
 */
package text.styling

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import b1.h_2
import b1.n0_2
import b1.p_2
import b1.r0_2
import b1.u0_2
import b1.v0_2
import b1.y0_2
import i2.j

/**
 * Custom implementation of Android's TextPaint
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var brush: p_2? = null
    @JvmField
    var shaderState: State<Shader?>? = null
    @JvmField
    var shaderSize: a1.f_2? = null
    @JvmField
    var drawStyle: d1.e_2? = null
    @JvmField
    var shadow: v0_2? = null
    @JvmField
    var textDecoration: j? = null

    @JvmField
    var paintDelegate: h_2? = null

    /**
     * Creates the delegate around this paint only once and stores it, so later calls and casts to
     * h_2 act on the same instance.
     */
    fun getPaintDelegate(): n0_2 = paintDelegate ?: h_2(this).also {
        paintDelegate = it
    }

    /**
     * Store current blend mode to avoid applying the property on each change.
     */
    @JvmField
    var blendMode: Int = 0

    fun setBlendMode(blendMode: Int) {
        // When r0_2.o is true for the new and stored modes, the method returns without calling the
        // delegate.
        if (r0_2.o(blendMode, this.blendMode)) return
        (getPaintDelegate() as h_2).h(blendMode)
        this.blendMode = blendMode
    }

    fun setBrush(brush: p_2?, size: Long, alpha: Float) {
        // A null brush clears the brush, size, shader state and the paint's shader together, so no
        // stale cached shader is reused later.
        if (brush == null) {
            shaderState = null
            this.brush = null
            shaderSize = null
            shader = null
        } else if (brush is y0_2) {
            applyColor(x6.a_2.Y(alpha, brush.a))
        } else if (brush is u0_2) {
            // The shader is reused only for the same brush and a matching size; a null shaderSize
            // counts as not cached.
            val shaderIsCached =
                this.brush == brush && shaderSize?.let { a1.f_2.a(it.a, size) } ?: false
            // 9205357640488583168L is the packed value of an unspecified size
            if (!shaderIsCached && size != 9205357640488583168L) {
                this.brush = brush
                shaderSize = a1.f_2(size)
                // derivedStateOf defers createShader until the value is read, which happens just
                // below when the shader is passed to the delegate.
                shaderState = derivedStateOf { brush.createShader(size) }
            }
            (getPaintDelegate() as h_2).l(shaderState?.value)
            applyAlpha(alpha)
        }
    }

    fun applyColor(color: Long) {
        // 16L is the packed value of an unspecified color
        if (color != 16L) {
            // On Android a shader takes precedence over the colour, so the shader and all brush
            // caching are dropped for the colour to show.
            this.color = r0_2.A(color)
            shaderState = null
            brush = null
            shaderSize = null
            shader = null
        }
    }

    fun setDrawStyle(drawStyle: d1.e_2?) {
        if (drawStyle == null) return
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            // Only d1.g.a and d1.h_2 change the paint; any other draw style is stored but not
            // applied.
            if (drawStyle == d1.g.a) {
                style = android.graphics.Paint.Style.FILL
            } else if (drawStyle is d1.h_2) {
                val delegate = getPaintDelegate() as h_2
                delegate.p(1)
                delegate.o(drawStyle.a)
                (delegate.b as Paint).setStrokeMiter(drawStyle.b)
                delegate.n(drawStyle.d)
                delegate.m(drawStyle.c)
                (delegate.b as Paint).setPathEffect(null)
            }
        }
    }

    fun setShadow(shadow: v0_2?) {
        if (shadow == null) return
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == v0_2.d) {
                // Android's setShadowLayer removes the shadow when the radius is 0, so a zero blur
                // is passed as Float.MIN_VALUE.
                clearShadowLayer()
            } else {
                this.shadow!!.apply {
                    setShadowLayer(
                        if (c == 0f) Float.MIN_VALUE else c,
                        a1.c_2.e(b),
                        a1.c_2.f(b),
                        r0_2.A(a)
                    )
                }
            }
        }
    }

    fun setTextDecoration(textDecoration: j?) {
        if (textDecoration == null) return
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration

            // Underline
            isUnderlineText = textDecoration.a or 1 == textDecoration.a

            // Line through
            isStrikeThruText =
                this.textDecoration!!.a or 2 == this.textDecoration!!.a
        }
    }
}

/*
 * Top-level helpers used across the UI layer, with no shared state between them. String helpers
 * append values in the order they are passed, and some throw once the text is built. The name
 * lookups map small 1-based codes to labels, and visibilityToAnimState and getEffectiveVisibility
 * produce the same codes. Density helpers turn packed sp or offset Longs into pixel values and
 * back, pass the packed sentinel through untouched and throw for values without the sp tag. Path
 * helpers fill a reused RectF and radius array before adding the shape, and the draw helpers
 * replace each argument whose defaultsMask bit is set with a fixed default before forwarding.
 */
package app.ui.util

import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.r2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.runtime.throwIllegalStateException
import androidx.lifecycle.o0_2
import androidx.lifecycle.q0_2

import b1.a1_2
import b1.f0_2
import b1.n0_2
import b1.r0_2
import b1.y0_2
import b1.z0_2

import java.util.ArrayList

import kotlin.reflect.KClass

import m1.c0_2

import q1.h0_2

import s1.g0_2

/**
 * Computes (scale - offset) * current + next, for example scale 3, offset 1, current 2 and next 5
 * give 9.
 */
fun scaleAndOffset(scale: Float, offset: Float, current: Float, next: Float): Float {
    return scale.minus(offset).times(current).plus(next)
}

fun updateComposer(composer:Composer,update: h0_2,set: s1.h_2, reset: CompositionLocalMap,insert: s1.h_2): Composer {
    // The two set_impl_2 calls run in order, update/set before reset/insert, on the wrapped
    // composer that is returned.
    val composer1 = Updater.constructor_impl(composer)
    Updater.set_impl_2(composer1, update, set)
    Updater.set_impl_2(composer1, reset, insert)
    return composer1
}

fun createUnsupportedFragment(): androidx.fragment.app.s_2 {
    // The fragment is only constructed if unsupported() returns normally.
    unsupported()
    return androidx.fragment.app.s_2()
}

fun removeFromEnd(i: Int, vector: MutableVector<*>): Any? {
    // i counts from the end: with size 5, i = 1 removes index 4 and i = 2 removes index 3, while i
    // = 0 is out of range.
    return vector.removeAt(vector.size - i)
}

fun getFromEnd(list: ArrayList<*>, i: Int): Any? {
    // Same indexing as removeFromEnd, but the list is left unchanged.
    return list.get(list.size - i)
}

fun concatWithInt(value: Int, s: String): String {
    // The int is appended after the string, so (3, "x") gives "x3".
    return s + value
}

fun concat(s: String, v: String): String {
    return s + v
}

fun concat3(s1: String, s2: String, s3: String): String {
    return s1 + s2 + s3
}

fun appendIntAndChar(builder: StringBuilder, value: Int, value2: Char): String {
    // Returns the builder's whole content, including any text it held before this call.
    builder.append(value)
    builder.append(value2)
    return builder.toString()
}

fun newCheckedBuilder(s:String?,s2:String):StringBuilder {
    // The returned builder is new and empty and holds nothing from s or s2.
    kotlin.jvm.internal.l_2.d(s, s2)
    return StringBuilder()
}

fun requireNonNegative(value: Int, value2: Int, value3: Int, value4: Int, value5: Int) {
    // The five values go to a.a_2.d one at a time, in parameter order.
    a.a_2.d(value)
    a.a_2.d(value2)
    a.a_2.d(value3)
    a.a_2.d(value4)
    a.a_2.d(value5)
}

fun throwIfNotNull(o: Any?) {
    // Only a non-null argument throws, and null returns normally.
    if (o != null) {
        throw ClassCastException()
    }
}

fun buildMessage(builder: StringBuilder, value: Int, s: String, s2: String, s3: String) {
    // No separators are added, so (3, "a", "b", "c") appends "3abc".
    builder.append(value)
    builder.append(s)
    builder.append(s2)
    builder.append(s3)
}

fun failWithMessage(builder: StringBuilder, value: Int, s: String, s2: String, s3: String) {
    builder.append(value)
    builder.append(s)
    builder.append(s2)
    builder.append(s3)

    val result = builder.toString()
    // The message includes anything the builder held before the four appends.
    throwIllegalStateException(result)
}

fun setupFocusListeners(vararg editTexts: EditText) {
    // The early return guards the editTexts[0] read below.
    if (editTexts.isEmpty()) return

    // A single listener instance, built with the whole array, is shared by every field.
    val focusListener = com.google.android.material.datepicker.g(editTexts, 0)

    // Apply the focus listener to all EditTexts
    for (editText in editTexts) {
        editText.onFocusChangeListener = focusListener
    }

    val first: View = editTexts[0]
    // r2_2 is posted to the first field to run after 100 ms, once the listeners are attached.
    first.postDelayed(r2_2(first, 6), 100L)
}

fun operationStateName(value:Int):String{
    // Codes start at 1, and any other value, 0 included, returns the literal string "null". The
    // same holds for the three lookups below, for example operationStateName(2) is "ADDING".
    var out = "null"
    when(value){
        1-> out = "NONE"
        2-> out = "ADDING"
        3-> out = "REMOVING"
    }
    return out
}

fun visibilityName(value:Int):String{
    var out = "null"
    when(value){
        1-> out = "REMOVED"
        2-> out = "VISIBLE"
        3-> out = "GONE"
        4-> out = "INVISIBLE"
    }
    return out
}

fun directionName(value:Int):String{
    var out = "null"
    when(value){
        1-> out = "SUSPEND"
        2-> out = "DROP_OLDEST"
        3-> out = "DROP_LATEST"
    }
    return out
}

fun sideName(value:Int):String{
    var out = "null"
    when(value){
        1-> out = "Start"
        2-> out = "End"
    }
    return out
}

fun createViewModel(provider:q0_2, kClass: KClass<*>, extras: h4.c_2): o0_2{
    // The KClass is converted by k2.n_2.E before being handed to provider.c with the extras.
    return provider.c(k2.n_2.E(kClass), extras)
}

fun lerpSize(start: i2.n_2, stop: i2.n_2): i2.n_2 {
    var out = start
    // The first two branches cover every case where stop is a b_2, so the third branch is reached
    // only when stop is not one. There it fires when start is not a b_2 either, and if start is a
    // b_2 while stop is not, start is returned unchanged.
    val z = stop is i2.b_2

    if (z && start is i2.b_2) {
        val stopStyle = stop as i2.b_2
        val fallback = i2.m_2(start, 0)

        // NaN means the value is unspecified; fall back to the first style's value
        var f: Float = stopStyle.b
        if (java.lang.Float.isNaN(f)) {
            f = (fallback.invoke() as Number).toFloat()
        }

        val top = stopStyle.a
        // The result keeps stop's a, and only its b may come from the fallback.
        out = i2.b_2(top,f)
    } else if (z && start !is i2.b_2) {
        out = stop
    } else if (z || start !is i2.b_2) {
        out = stop.d(i2.m_2(start, 1))
    }
    return out
}

fun toIntPx(density: k2.b_2, value: Float): Int {
    val px = density.H(value)
    // Math.round rounds half up, so 2.5 becomes 3, and a NaN result is not infinite and rounds to
    // 0.
    return if (px.isInfinite()) Int.MAX_VALUE else Math.round(px)
}

// 4294967296L is the unit tag of an Sp value
fun spToPx(value: Long, density: k2.b_2): Float {
    if (k2.o_2.a(
            k2.m_2.b(
                value
            ), 4294967296L)) {
        // The result is only value times q(): at 0.9, a value of 10 gives 9. From 1.03 upward, the
        // converter from l2.b_2 is used when one exists.
        val fontScale: Float = density.q()
        return if (fontScale >= 1.03f) {
            val fontScaleConverter = l2.b_2.a(density.q())

            val fontMod = if (fontScaleConverter != null) {
                fontScaleConverter.b(
                    k2.m_2.c(value)
                )
            } else {
                k2.m_2.c(value) * density.q()
            }
            fontMod
        } else {
            k2.m_2.c(value) * density.q()
        }
    } else {
        throw IllegalStateException("Only Sp can convert to Px")
    }
}

// 9205357640488583168L packs two NaN floats and marks an unspecified value
fun toOffsetPx(value : Long, density: k2.b_2): Long {
    return if (value != 9205357640488583168L) {
        // Each packed half goes through density.d0 separately and is repacked by k1.c_2.b.
        val left = density.d0(a1.f_2.d(value))
        val right = density.d0(a1.f_2.b(value))
        k1.c_2.b(left, right)
    } else {
        9205357640488583168L
    }
}

fun spToPxFloat(value: Long, density: k2.b_2): Float {
    return if (k2.o_2.a(
            k2.m_2.b(
                value
            ), 4294967296L)
    ) {
        // The sp value goes through c0 first, and its result then goes through H.
        density.H(
            density.c0(
                value
            )
        )
    } else {
        throw IllegalStateException("Only Sp can convert to Px")
    }
}

fun spToOffsetPx(value: Long, density: k2.b_2): Long {
    return if (value != 9205357640488583168L) {
        // Both halves go through H independently before x6.a_2.k repacks them.
        x6.a_2.k(
            density.H(
                k2.g.b(
                    value
                )
            ),
            density.H(
                k2.g.a(
                    value
                )
            )
        )
    } else {
        9205357640488583168L
    }
}

fun pxToSp(density:k2.b_2, value:Float):Long{
    // This mirrors spToPx in reverse: with no converter or a q() below 1.03, 20 with q() = 2.0
    // gives 10. The result is tagged with the sp unit.
    return if (density.q() >= 1.03f) {
        val fontScaleConverter = l2.b_2.a(
            density.q()
        )
        val spFloat = if (fontScaleConverter != null) {
            fontScaleConverter.a(value)
        } else {
            val fontMod = value / density.q()
            fontMod
        }
        k2.n_2.d0(
            spFloat,
            4294967296L
        )
    } else {
        k2.n_2.d0(
            value / density.q(),
            4294967296L
        )
    }
}

fun subtractOffsets(first: Long, second: Long): Long {
    // Subtracts componentwise: first (100, 50) minus second (10, 20) gives (90, 30). The draw
    // helpers below use this to size a shape from its offset to the far edge of the area.
    val left = a1.f_2.d(first) - a1.c_2.e(second)
    val right = a1.f_2.b(first) - a1.c_2.f(second)

    return x6.a_2.k(left, right)
}

fun applyVisibility(effectState: Int,view:View){
    // Only results 0 to 3 of w.i_2.c act, and any other value leaves the view alone. Messages are
    // logged only when verbose logging (level 2) is enabled for the tag.
    when (w.i_2.c(effectState)) {
        0 -> {
            val parent = view.parent as ViewGroup?
            if (parent != null) {
                if (Log.isLoggable(
                        "FragmentManager",
                        2
                    )
                ) {
                    Log.v(
                        "FragmentManager", "SpecialEffectsController: " +
                                "Removing view " + view + " from container " + parent
                    )
                }
                // Removal only happens when the view has a parent, and a detached view is skipped
                // silently.
                parent.removeView(view)
            }
        }

        1 -> {
            if (Log.isLoggable(
                    "FragmentManager",
                    2
                )
            ) {
                Log.v(
                    "FragmentManager", "SpecialEffectsController: " +
                            "Setting view " + view + " to VISIBLE"
                )
            }
            // 0, 8 and 4 are View.VISIBLE, GONE and INVISIBLE in the branches below.
            view.visibility = 0
        }

        2 -> {
            if (Log.isLoggable(
                    "FragmentManager",
                    2
                )
            ) {
                Log.v(
                    "FragmentManager", "SpecialEffectsController: " +
                            "Setting view " + view + " to GONE"
                )
            }
            view.visibility = 8
        }

        3 -> {
            if (Log.isLoggable(
                    "FragmentManager",
                    2
                )
            ) {
                Log.v(
                    "FragmentManager", "SpecialEffectsController: " +
                            "Setting view " + view + " to INVISIBLE"
                )
            }
            view.visibility = 4
        }
    }
}

fun visibilityToAnimState(visibility:Int):Int{
    // The results match visibilityName's codes: VISIBLE gives 2, GONE 3, INVISIBLE 4. Any other
    // visibility throws.
    return when (visibility) {
        0 -> 2
        4 -> 4
        8 -> 3
        else -> throw IllegalArgumentException("Unknown visibility $visibility")
    }
}

fun getEffectiveVisibility(view:View):Int{
    // A fully transparent view that is VISIBLE is reported as 4, the INVISIBLE code.
    return if (view.getAlpha() == 0.0f && view.visibility == View.VISIBLE
    ) {
        4
    } else {
        visibilityToAnimState(view.getVisibility())
    }
}

fun addRectPath(path: b1.o0_2, bounds: a1.d_2){
    // The cast throws ClassCastException for any path that is not a b1.j.
    val rect = path as b1.j
    val left = bounds.a
    if (!java.lang.Float.isNaN(left)) {
        val top = bounds.b
        if (!java.lang.Float.isNaN(top)) {
            val right = bounds.c
            if (!java.lang.Float.isNaN(right)) {
                val bottom = bounds.d
                if (!java.lang.Float.isNaN(bottom)) {
                    // The RectF is allocated on first use and reused by later calls on the same
                    // path.
                    if (rect.b == null) {
                        rect.b = RectF()
                    }
                    val rectf = rect.b!!
                    rectf.set(left, top, right, bottom)
                    val rectf2 = rect.b!!
                    // The direction comes from w.i_2.c(1): 0 gives CCW, 1 gives CW, and any other
                    // result throws.
                    val direction: Path.Direction = when (w.i_2.c(1)) {
                        0 -> {
                            Path.Direction.CCW
                        }

                        1 -> {
                            Path.Direction.CW
                        }

                        else -> {
                            throw androidx.fragment.app.s_2()
                        }
                    }
                    rect.a.addRect(rectf2, direction)
                    return
                }
            }
        }
    }
    // Reached when any of the four edges is NaN, and error() throws IllegalStateException.
    error("Invalid rectangle, make sure no value is NaN")
}

fun addRoundRectPath(path: b1.o0_2, roundRect: a1.e_2){
    val rect = path as b1.j

    if (rect.b == null) {
        rect.b = RectF()
    }
    val rectf = rect.b!!
    // Unlike addRectPath, this does not check for NaN edges.
    rectf.set(roundRect.a_3, roundRect.b, roundRect.c, roundRect.d)
    if (rect.c == null) {
        rect.c = FloatArray(8)
    }
    val fArr = rect.c!!
    // Path.addRoundRect reads the array as four x/y radius pairs, so corners e, f, g and h fill
    // slots 0-1, 2-3, 4-5 and 6-7 in turn.
    fArr[0] = a1.a_2.b(roundRect.e)
    fArr[1] = a1.a_2.c(roundRect.e)
    fArr[2] = a1.a_2.b(roundRect.f)
    fArr[3] = a1.a_2.c(roundRect.f)
    fArr[4] = a1.a_2.b(roundRect.g)
    fArr[5] = a1.a_2.c(roundRect.g)
    fArr[6] = a1.a_2.b(roundRect.h)
    fArr[7] = a1.a_2.c(roundRect.h)
    val rectf2 = rect.b!!
    val fArr2 = rect.c!!
    val direction: Path.Direction = when (w.i_2.c(1)) {
        0 -> {
            Path.Direction.CCW
        }

        1 -> {
            Path.Direction.CW
        }

        else -> {
            throw androidx.fragment.app.s_2()
        }
    }
    rect.a.addRoundRect(rectf2, fArr2, direction)
}

fun withMainDispatcher(scope: c0_2, block: p6.a_2): Any? {
    // Returns whatever scope.a returns for block run with m1.j.Main.
    return scope.a(
        m1.j.Main, block
    )
}

fun drawPath(canvas: b1.r_2, path: b1.o0_2) {
    canvas.u(path, 1)
}

// Bits of defaultsMask mark parameters that take their default value
fun drawColorDefault(
    drawScope: d1.d_2,
    color: Long,
    radius: Float,
    center: Long,
    defaultsMask: Int,
) {
    // Only bit 4 is honoured: with it set, center is replaced by drawScope.w(). Color and radius
    // are always used as given.
    drawScope.z(
        color,
        radius,
        if ((defaultsMask and 4) != 0) drawScope.w() else center,
        1.0f,
        d1.g.a,
        null,
        3
    )
}

fun drawImageDefault(
    drawScope: d1.d_2,
    image: f0_2,
    srcOffset: Long,
    srcSize: Long,
    dstSize: Long,
    alpha: Float,
    colorFilter: b1.m_2?,
    filterQuality: Int,
    defaultsMask: Int,
) {
    // Bit 2 zeroes srcOffset, 0x10 makes the destination size equal srcSize, 0x20 forces alpha 1.0
    // and 0x200 sets filterQuality to 1. For example, mask 0x12 draws from offset 0 at the source
    // size.
    drawScope.n(
        image,
        if ((defaultsMask and 2) != 0) 0L else srcOffset,
        srcSize,
        0L,
        if ((defaultsMask and 0x10) != 0) srcSize else dstSize,
        if ((defaultsMask and 0x20) != 0) 1.0f else alpha,
        d1.g.a,
        colorFilter,
        3,
        if ((defaultsMask and 0x200) != 0) 1 else filterQuality
    )
}

fun drawDefaultFill(
    drawScope: g0_2,
    image: f0_2,
    colorFilter: b1.m_2?
){
    val style = d1.g.a
    val it = drawScope.c
    // The image is drawn at offset 0 with a paint built by it.b, alpha 1.0 and the given filter.
    it.c.c.i(
        image,
        0L,
        it.b(null, style, 1.0f, colorFilter, 3, 1)
    )
}

fun drawStrokedPath(
    drawScope: g0_2,
    brush: b1.p_2?,
    start: Long,
    end: Long,
    strokeWidth: Float,
    alpha: Float,
    defaultsMask: Int
){
    var resolvedAlpha = alpha
    // Bit 0x40 overrides the caller's alpha with 1.0.
    if ((defaultsMask and 0x40) != 0) {
        resolvedAlpha = 1.0f
    }
    val drawParams = drawScope.c
    val it: b1.r_2 = drawParams.c.c
    // The paint is shared and reused, so each property below is written only when it differs from
    // its current value.
    val strokePaint: n0_2 = drawParams.c()

    if (brush != null) {
        brush.a(resolvedAlpha, drawParams.d.y(), strokePaint)
    } else {
        val paint = strokePaint as b1.h_2
        // The stored alpha is 0 to 255 and is scaled to 0 to 1 before comparing: 255 reads as 1.0,
        // so a resolvedAlpha of 0.5 is passed to paint.g.
        if ((paint.b as Paint).alpha / 255.0f != resolvedAlpha) {
            paint.g(resolvedAlpha)
        }
    }
    val paint = strokePaint as b1.h_2
    // Any color filter left by an earlier draw is cleared.
    if ((paint.d as b1.m_2?) != null) {
        paint.j(null)
    }
    if (!r0_2.o(paint.a, 3)) {
        paint.h(3)
    }
    val nativePaint = paint.b as Paint
    if (nativePaint.strokeWidth != strokeWidth) {
        paint.o(strokeWidth)
    }
    if (nativePaint.strokeMiter != 4.0f) {
        (paint.b as Paint).strokeMiter = 4.0f
    }
    if (!z0_2.a(paint.c(), 0)) {
        paint.m(0)
    }
    if (!a1_2.a(paint.d(), 0)) {
        paint.n(0)
    }
    if (nativePaint.pathEffect != null) {
        (paint.b as Paint).pathEffect = null
    }
    if (!r0_2.p(if (nativePaint.isFilterBitmap) 1 else 0, 1)) {
        paint.k(1)
    }

    // The line is drawn from start to end with the reconfigured paint.
    it.c(start, end, strokePaint)
}

fun drawLineDefault (
    drawScope: d1.d_2,
    color: Long,
    start: Long,
    end: Long,
    strokeWidth: Float,
    cap: Int,
    defaultsMask: Int) : Unit =
    drawScope.u(
        color,
        start,
        end,
        strokeWidth,
        if ((defaultsMask and 0x10) != 0) 0 else cap,
        1.0f,
        null,
        3
    )

fun drawPathDefault (drawScope: d1.d_2, path: b1.o0_2, brush: b1.p_2, alpha: Float, style: d1.h_2?, defaultsMask: Int) : Unit =
    drawScope.U(
        path,
        brush,
        if ((defaultsMask and 4) != 0) 1.0f else alpha,
        if ((defaultsMask and 8) != 0) d1.g.a else style!!,
        null,
        3
    )

fun drawPathWithOffset (drawScope: g0_2, brush: b1.p_2, topLeft: Long, size: Long, alpha: Float, style: d1.e_2?, defaultsMask: Int) {
    var offset = topLeft
    // Bit 2 zeroes the offset before bit 4 uses it for the size.
    if ((defaultsMask and 2) != 0) {
        offset = 0L
    }
    // With bit 4, the size is drawScope.f() minus offset: f() (100, 80) and offset (10, 20) give
    // (90, 60).
    drawScope.c(
        brush,
        offset,
        if ((defaultsMask and 4) != 0) subtractOffsets(drawScope.f(), offset) else size,
        if ((defaultsMask and 8) != 0) 1.0f else alpha,
        if ((defaultsMask and 0x10) != 0) d1.g.a else style!!,
        null,
        3
    )
}

fun drawRectDefault (drawScope: d1.d_2, color: Long, topLeft: Long, size: Long, defaultsMask: Int) {
    var offset = topLeft
    if ((defaultsMask and 2) != 0) {
        offset = 0L
    }
    // Same offset and size rules as drawPathWithOffset, with alpha and style always fixed.
    drawScope.Z(
        color,
        offset,
        if ((defaultsMask and 4) != 0) subtractOffsets(drawScope.f(), offset) else size,
        1.0f,
        d1.g.a,
        null,
        3
    )
}

fun drawImageWithOffset(
    drawScope: g0_2,
    source: y0_2,
    topLeft: Long,
    size: Long,
    cornerRadius: Long,
    style: d1.e_2?,
    defaultsMask: Int
) {
    var offset = topLeft
    if ((defaultsMask and 2) != 0) {
        offset = 0L
    }
    // cornerRadius is always used as given, alpha is fixed at 1.0, and bit 0x20 picks the default
    // style.
    drawScope.d(
        source,
        offset,
        if ((defaultsMask and 4) != 0) subtractOffsets(drawScope.f(), offset) else size,
        cornerRadius,
        1.0f,
        if ((defaultsMask and 0x20) != 0) d1.g.a else style!!,
        null,
        3
    )
}

fun isAnimatedState(state:Int):Boolean{
    // The ranges do not overlap, so their order does not matter. Anything outside 1 to 48 falls
    // through to the throw.
    when (state) {
        in 1..17 -> return false
        in 44..48 -> return true
        in 18..25 -> return true
        in 26..43 -> return false
    }
    throw NullPointerException()
}

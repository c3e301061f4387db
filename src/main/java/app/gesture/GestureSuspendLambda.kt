/*
 * Waits for a first down of pointer type 3 or 4, then follows that pointer until it moves past the
 * handwriting slop. Once it has, and while gestureState is enabled, it consumes each later pressed
 * change of that pointer until the pointer is released. detectGestures chooses the event pass and
 * owns the consuming loop. awaitSlopExceeded only watches, returning the crossing change or null.
 */
package app.gesture

import geometry.Offsets
import gestures.awaitFirstDown
import pointer.AwaitPointerEventScope
import pointer.PointerEventPass
import pointer.PointerId
import pointer.PointerInputChange
import pointer.PointerType

suspend fun AwaitPointerEventScope.detectGestures(
    gestureState: GestureState
) {
    val down = awaitFirstDown(true, PointerEventPass.Initial)
    // Only pointer types 3 and 4 start a gesture
    if (!PointerType.isSameType(down.type, 3) && !PointerType.isSameType(down.type, 4)) {
        return
    }
    val position = down.position
    // boundsSize packs the x limit in its upper 32 bits and the y limit in its lower 32. For (100
    // shl 32) or 50, a point at (99, 49) is inside and (100, 0) is not.
    val isInBounds = Offsets.x(position) >= 0f && Offsets.x(position) < (node.boundsSize shr 32).toInt() &&
        Offsets.y(position) >= 0f && Offsets.y(position) < (node.boundsSize and 0xffffffffL).toInt()
    val passForEvent = if (!gestureState.hasMovedOut && !isInBounds) {
        PointerEventPass.Main
    } else {
        PointerEventPass.Initial
    }
    val change = awaitSlopExceeded(
        down = down,
        pass = passForEvent
    )
    if (change != null && gestureState.isEnabled()) {
        change.consume()
        // Consume the pointer until it is released
        while (true) {
            val next = awaitPointerEvent(PointerEventPass.Initial)
                .changes
                .firstOrNull {
                    !it.isConsumed && PointerId.isSameId(it.id, down.id) && it.pressed
                } ?: return
            next.consume()
        }
    }
}

private suspend fun AwaitPointerEventScope.awaitSlopExceeded(
    down: PointerInputChange,
    pass: PointerEventPass,
): PointerInputChange? {
    while (true) {
        val change = awaitPointerEvent(pass)
            .changes
            .firstOrNull {
                !it.isConsumed && PointerId.isSameId(it.id, down.id) && it.pressed
            } ?: return null
        // The timeout is checked before distance, so a move past the slop that arrives at or after
        // longPressTimeoutMillis still yields null.
        if (change.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) {
            return null
        }
        // Keep waiting until the pointer has moved further than the slop
        if (Offsets.distance(Offsets.minus(change.position, down.position)) > viewConfiguration.handwritingSlop) {
            return change
        }
    }
}

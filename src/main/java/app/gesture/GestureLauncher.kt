/*
 * Runs detectGestures for gestureState inside GestureTracker.track on this pointer scope.
 */
package app.gesture

import pointer.PointerInputScope
import tracking.GestureTracker

suspend fun PointerInputScope.launchGestures(
    gestureState: GestureState
) {
    GestureTracker.track(this) {
        detectGestures(gestureState)
    }
}

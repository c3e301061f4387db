/*
 * Keeps a GestureMode built from id in Compose mutable state, next to a callback.
 */
package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MutableGestureState(
    id: Int,
    val callback: (GestureMode) -> Boolean,
) : GestureModeHolder {

    val state: MutableState<GestureMode> = mutableStateOf(GestureMode(id))
}

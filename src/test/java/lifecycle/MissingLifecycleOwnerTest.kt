/*
 * Checks that creating MissingLifecycleOwner throws IllegalStateException at once, with exactly
 * this message.
 */
package lifecycle

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MissingLifecycleOwnerTest {
    @Test
    fun failsAtOnce() {
        val error = assertThrows(IllegalStateException::class.java) { MissingLifecycleOwner() }
        assertEquals("CompositionLocal LocalLifecycleOwner not present", error.message)
    }
}

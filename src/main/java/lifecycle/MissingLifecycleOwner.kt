/*
 * Default for an absent lifecycle-owner local: calling it always throws IllegalStateException.
 */
package lifecycle

val MissingLifecycleOwner: () -> Nothing = {
    error("CompositionLocal LocalLifecycleOwner not present")
}

/*
 * Defines the clear icon as a reusable composable lambda: the filled Clear glyph, described as
 * "Clear search" and tinted with the theme's onSurfaceVariant colour.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val MovieClearIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Clear,
        "Clear search",
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

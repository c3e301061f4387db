/*
 * Defines the search icon as a reusable composable lambda: the filled Search glyph, described as
 * "Search" and tinted with the theme's onSurfaceVariant colour.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val MovieSearchIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Search,
        "Search",
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

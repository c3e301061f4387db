/*
 * Fixed dialog title "Telugu Movies" in the theme's title-large type style.
 */
package app.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val MovieListDialogTitle: @Composable () -> Unit = {
    Text("Telugu Movies", style = MaterialTheme.typography.titleLarge)
}

/*
 * Fixed body message in medium body type: no movies were found, so search again.
 */
package app.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val MovieListDialogText: @Composable () -> Unit = {
    Text("No movies found. Please search again.", style = MaterialTheme.typography.bodyMedium)
}

/*
 * Fixed "OK" label whose RowScope receiver lets it fill a button's content slot.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val MovieListDialogConfirmText: @Composable RowScope.() -> Unit = {
    Text("OK")
}

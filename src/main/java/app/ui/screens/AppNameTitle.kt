/*
 * Shows the app name from string resources as bold, title-large text, used as the title slot of
 * YearListTopBar.
 */
package app.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.brarovio.songs.R

val AppNameTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.app_name),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge,
    )
}

/*
 * Draws clickable movie and year rows for a list. Material3MovieListItem builds its row with the
 * Material3 ListItem slots, while MovieListItem and YearListItem place their text inside an
 * elevated Card. In every row the caller's modifier comes first, followed by full width and the
 * tap handler, so each tap reaches onClick. In the two Card rows the 8dp horizontal and 4dp
 * vertical outer padding comes before clickable, which keeps that margin outside the tappable
 * area. A null movie title or subtitle is shown as empty text rather than failing. Titles are
 * limited to one line and subtitles to two, with an ellipsis when they are longer.
 */
package ui.listitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import catalog.Movie

/**
 * A Material3 version of MovieListItem that uses the Material3 ListItem component.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Material3MovieListItem(
    movieInfo: Movie,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The colours are given to ListItemDefaults rather than set on each Text, so the headline and
    // supporting text take their colours from the slots.
    ListItem(
        headlineContent = {
            Text(
                text = movieInfo.title ?: "",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
        },
        supportingContent = {
            Text(
                text = movieInfo.subtitle ?: "",
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall
            )
        },
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = ListItemDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            headlineColor = MaterialTheme.colorScheme.onSurface,
            supportingColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    )
}

/**
 * A simple Composable that displays a movie list item.
 */
@Composable
fun MovieListItem(
    movieInfo: Movie,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The fillMaxWidth, padding and clickable order means the card fills the width left after the
    // outer padding, and only the card itself is clickable.
    Card(
        shape = MaterialTheme.shapes.medium,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The 16dp inner padding surrounds both texts, and spacedBy puts 8dp between the title and
        // the subtitle.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Here the colour is set explicitly on each Text, with onSurface for the title and
            // onSurfaceVariant for the subtitle, matching the ListItem colours used above.
            Text(
                text = movieInfo.title ?: "",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = movieInfo.subtitle ?: "",
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * A Composable that displays a year list item.
 */
@Composable
fun YearListItem(
    year: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same card setup as MovieListItem, but with the surfaceContainerLowest container colour and a
    // single text line instead of a column.
    Card(
        shape = MaterialTheme.shapes.medium,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLowest
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The year is non-null, so no fallback is needed; the 16dp padding sits on the Text itself
        // because it has no Column around it.
        Text(
            text = year,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

package app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.brarovio.songs.R

/**
 * Draws the app's top bar with the app name as title and one button that flips the caller-owned
 * isSearchActive flag; because the caller holds that state, whatever else reads it sees the
 * toggle, and this bar recomposes to swap its icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MovieListTopBar(
    context: Context,
    isSearchActive: MutableState<Boolean>
) {
    // A transparent container lets the gradient set through the modifier below show through, and
    // onPrimary keeps the title readable over it.
    val topBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        titleContentColor = MaterialTheme.colorScheme.onPrimary
    )
    // Modifier.background draws the gradient behind the bar; linearGradient with no start or end
    // runs from the top-left corner to the bottom-right corner.
    TopAppBar(
        title = {
            Text(
                context.getString(R.string.app_name),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineLarge
            )
        },
        colors = topBarColors,
        actions = {
            IconButton(
                onClick = { isSearchActive.value = !isSearchActive.value }
            ) {
                // Icon and description follow the current flag: true shows Close, false shows
                // Search, so screen readers hear text matching the icon.
                Icon(
                    imageVector = if (isSearchActive.value) Icons.Default.Close else Icons.Default.Search,
                    contentDescription = if (isSearchActive.value) "Close search" else "Search movies",
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        },
        modifier = Modifier.background(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFFAB47BC),
                    Color(0xFFEC407A),
                    Color(0xFFFF7043)
                )
            )
        )
    )
}

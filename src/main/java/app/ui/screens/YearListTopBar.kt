/*
 * Builds the year list app bar: the app name title over a horizontal gradient. The bar's own
 * container is transparent, so the gradient drawn by the background modifier shows through, and
 * the title uses the theme's onPrimary color.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The opt-in is needed because TopAppBar is experimental in Material3. These gradient colors
 * repeat YearListScreen's background, so changing one means changing the other.
 */
@OptIn(ExperimentalMaterial3Api::class)
val YearListTopBar: @Composable () -> Unit = {
    val appBarColors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        titleContentColor = MaterialTheme.colorScheme.onPrimary,
    )
    val list: List<Color> = listOf(Color(0xFFAB47BC), Color(0xFFEC407A), Color(0xFFFF7043))
    TopAppBar(
        title = AppNameTitle,
        modifier = Modifier.background(Brush.horizontalGradient(list)),
        colors = appBarColors,
    )
}

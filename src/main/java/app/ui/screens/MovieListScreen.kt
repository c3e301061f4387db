/*
 * Wires the movie list for one year: the view model's uiState flow becomes Compose state, a keyed
 * effect starts the load, and the search and no-movies flags are remembered here and shared with
 * the top bar, the content and NoMoviesFlagResetEffect. The model comes from viewModel() by
 * default, so it belongs to the enclosing ViewModelStoreOwner, the activity when MainActivity
 * shows this screen. It keeps its state after the screen leaves, while the remembered flags and
 * query do not. The dialog sits outside the Scaffold and shows while its flag is set.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarovio.songs.viewmodel.MovieListViewModel

/**
 * Movie list for an optional year, with a toggled search bar and a dialog shown while
 * showNoMoviesDialog is set.
 */
@Composable
fun MovieListScreen(
    selectedYear: String? = null,
    onMovieSelected: (String) -> Unit,
    model: MovieListViewModel = viewModel()
) {
    val context = LocalContext.current
    // The first frame shows the model's current value, which may still hold an earlier year's list
    // because the model outlives the screen.
    val uiState by model.uiState.collectAsState()
    // Remembered state survives recomposition but is reset when the screen leaves composition.
    val query = remember { mutableStateOf("") }
    val showSearch = remember { mutableStateOf(false) }
    val showNoMoviesDialog = remember { mutableStateOf(false) }
    // Keyed on selectedYear, so the load restarts whenever the year changes and is cancelled when
    // the screen leaves.
    LaunchedEffect(selectedYear) {
        MovieListEffect(context, model, selectedYear)
    }
    // Runs again on every change of uiState.error, including a change back to null.
    LaunchedEffect(uiState.error) {
        // The effect gets a new state object wrapping uiState as it is when the effect starts, not
        // a live view of the flow; a new movie list with an unchanged error does not rerun it.
        NoMoviesFlagResetEffect(mutableStateOf(uiState), showSearch, showNoMoviesDialog)
    }
    // Colours are packed ARGB values.
    val blackplum = Color(0xFFAB47BC)
    val rosequartz = Color(0xFFEC407A)
    val softpink = Color(0xFFFF7043)
    // The gradient runs top to bottom in the listed order, using the same three colours that
    // YearListTopBar spreads horizontally.
    val backgroundBrush = Brush.verticalGradient(
        colors = listOf(blackplum, rosequartz, softpink)
    )
    Scaffold(
        modifier = Modifier.background(backgroundBrush),
        topBar = { MovieListTopBar(context, showSearch) },
        // A transparent container lets the gradient on the Scaffold modifier show through.
        containerColor = Color.Transparent,
        content = {
            MovieListContent(
                uiState = uiState,
                onMovieSelected = onMovieSelected,
                showSearch = showSearch,
                query = query,
                model = model,
                context = context,
                selectedYear = selectedYear
            )
        }
    )
    if (showNoMoviesDialog.value) {
        // Confirming clears the query and reloads movies for the same year, whereas dismissing
        // only hides the dialog.
        AlertDialog(
            onDismissRequest = { showNoMoviesDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showNoMoviesDialog.value = false
                        query.value = ""
                        model.loadMovies(context, selectedYear)
                    },
                    content = MovieListDialogConfirmText
                )
            },
            title = MovieListDialogTitle,
            text = MovieListDialogText,
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.onSurface,
            textContentColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

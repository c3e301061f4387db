package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.movies.MovieListUiState

suspend fun NoMoviesFlagResetEffect(uiState: State<MovieListUiState>, showSearch: MutableState<Boolean>, showNoMoviesDialog: MutableState<Boolean>) {
    // Exact text match: a reworded error skips this.
    if (uiState.value.error == "No movies found") {
        // Only while the search bar shows: it closes and the dialog opens.
        if (showSearch.value) {
            showNoMoviesDialog.value = true
            showSearch.value = false
        }
    }
}

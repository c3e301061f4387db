package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.movies.MovieListUiState

suspend fun NoMoviesFlagResetEffect(uiState: State<MovieListUiState>, noMoviesShown: MutableState<Boolean>, noMoviesFlag: MutableState<Boolean>) {
    // Exact text match: a reworded error skips this.
    if (uiState.value.error == "No movies found") {
        // Moves the shown mark into noMoviesFlag once.
        if (noMoviesShown.value) {
            noMoviesFlag.value = true
            noMoviesShown.value = false
        }
    }
}

/*
 * Drives the movie list screen through one load: it publishes a loading state with an empty list,
 * fetches the movies for the given year on the IO dispatcher, then publishes them, or publishes an
 * error state if any step throws.
 */
package app.movies

import android.content.Context
import com.brarovio.songs.viewmodel.MovieListViewModel
import catalog.SongData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A null year shows as an empty selectedYear while loading and as SongData.DEFAULT_YEAR once
 * loaded.
 */
suspend fun LoadMoviesCoroutine(context: Context, viewModel: MovieListViewModel, year: String?) {
    try {
        // Set loading state with empty list
        viewModel.uiState.value = MovieListUiState(
            isLoading = true,
            movieList = emptyList(),
            selectedYear = year ?: ""
        )

        // Load movies on the IO dispatcher
        val movies = withContext(Dispatchers.IO) {
            loadMovieList(context, year)
        }
        
        // Update the final state with all data
        viewModel.uiState.value = MovieListUiState(
            isLoading = false,
            movieList = movies,
            selectedYear = year ?: SongData.DEFAULT_YEAR
        )

    } catch (e: Exception) {
        // This state is built from defaults rather than copied, so a failure also clears the list
        // and resets selectedYear to an empty string.
        viewModel.uiState.value = MovieListUiState(
            isLoading = false,
            error = e.message ?: "An error occurred while loading movies"
        )
    }
}

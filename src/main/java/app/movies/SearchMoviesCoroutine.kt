/*
 * Runs a title search over the loaded catalog and folds the results into the movie list state by
 * copying it, so selectedYear carries over. An empty result is reported as an error message
 * alongside the empty list.
 */
package app.movies

import com.brarovio.songs.viewmodel.MovieListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchMoviesCoroutine(viewModel: MovieListViewModel, query: String) {
    try {
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)
        
        val results = withContext(Dispatchers.IO) {
            SearchSongsCoroutine(query)
        }
        
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = false,
            movieList = results,
            error = if (results.isEmpty()) "No movies found" else null
        )
    } catch (e: Exception) {
        // On failure, the previous movieList stays in place; only isLoading and error change.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = false,
            error = e.message ?: "Search failed"
        )
    }
}

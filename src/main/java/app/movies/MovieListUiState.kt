/*
 * Immutable snapshot of the movie list screen; the defaults describe a load in progress.
 */
package app.movies

import catalog.Movie

data class MovieListUiState(
    val isLoading: Boolean = true,
    val movieList: List<Movie> = emptyList(),
    val error: String? = null,
    val selectedYear: String = ""
)

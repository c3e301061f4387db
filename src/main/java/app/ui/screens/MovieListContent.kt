/*
 * Builds the movie screen's body under the top bar: an optional search bar, then exactly one of a
 * spinner, an error text or the movie rows, picked from uiState. showSearch and query are state
 * held by the caller and only read and written here. Searching and clearing call the shared
 * MovieListViewModel, and MovieListEffect hands that same model to LoadMoviesCoroutine. A row
 * click passes the movie's title to onMovieSelected, which MainActivity uses to look up the songs.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.movies.LoadMoviesCoroutine
import app.movies.MovieListUiState
import com.brarovio.songs.viewmodel.MovieListViewModel
import ui.listitems.MovieListItem

// Runs in the caller's effect, so a change of year or leaving the screen cancels the load.
internal suspend fun MovieListEffect(context: Context, model: MovieListViewModel, year: String?) =
    LoadMoviesCoroutine(context, model, year)

/**
 * The opt-in covers the Material 3 search bar APIs used below, which are marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MovieListContent(
    uiState: MovieListUiState,
    onMovieSelected: (String) -> Unit,
    showSearch: MutableState<Boolean>,
    query: MutableState<String>,
    model: MovieListViewModel,
    context: Context,
    selectedYear: String?
) {
    // The Scaffold's padding is not handed in, so the content keeps clear of the top bar itself.
    Column(
        Modifier.fillMaxSize()
            .windowInsetsPadding(TopAppBarDefaults.windowInsets)
            .padding(top = TopAppBarDefaults.TopAppBarExpandedHeight)
    ) {
        // The bar is composed only while showSearch is true, but query lives in the caller, so
        // hiding the bar keeps the typed text until the clear button or the no-movies dialog's
        // confirm sets it to empty. expanded is pinned to false and expand requests are ignored,
        // so the bar stays a single input row.
        if (showSearch.value) {
            // The search runs when the keyboard's search action is taken; clearing shows the
            // year's movies again.
            SearchBar(
                inputField = {
                    SearchBarDefaults.InputField(
                        query = query.value,
                        onQueryChange = { query.value = it },
                        onSearch = { model.searchMovies(it) },
                        expanded = false,
                        onExpandedChange = {},
                        leadingIcon = MovieSearchIcon,
                        trailingIcon = {
                            IconButton(
                                onClick = {
                                    query.value = ""
                                    model.loadMovies(context, selectedYear)
                                },
                                content = MovieClearIcon
                            )
                        }
                    )
                },
                expanded = false,
                onExpandedChange = {},
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                content = MovieSearchBar
            )
        }
        // Loading is checked first, so a state that is both loading and failed shows only the
        // spinner; an error likewise hides any movie list.
        if (uiState.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
        } else if (uiState.error != null) {
            Text(uiState.error, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
        } else {
            LazyColumn {
                // Rows have no key, so they are tracked by position; an empty list gives an empty
                // column here, and the no-movies dialog is left to MovieListScreen.
                items(uiState.movieList) { movie ->
                    MovieListItem(movie, { onMovieSelected(movie.title) })
                }
            }
        }
    }
}

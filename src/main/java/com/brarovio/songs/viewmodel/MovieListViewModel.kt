/*
 * Holds the movie list's uiState flow and runs loads and searches in viewModelScope, handing
 * itself to LoadMoviesCoroutine or SearchMoviesCoroutine. Each call launches a new coroutine
 * without cancelling earlier ones, and all of them end when the model is cleared.
 */
package com.brarovio.songs.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.movies.LoadMoviesCoroutine
import app.movies.MovieListUiState
import app.movies.SearchMoviesCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MovieListViewModel : ViewModel() {
    val uiState = MutableStateFlow(MovieListUiState())

    fun loadMovies(context: Context, year: String?) {
        viewModelScope.launch { LoadMoviesCoroutine(context, this@MovieListViewModel, year) }
    }

    fun searchMovies(query: String) {
        viewModelScope.launch { SearchMoviesCoroutine(this@MovieListViewModel, query) }
    }
}

/*
 * Holds the year list's uiState flow; fetchYears passes this model and the context straight to
 * LaunchedYearsEffect and returns its result.
 */
package com.brarovio.songs.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.movies.YearListUiState
import app.ui.screens.LaunchedYearsEffect
import kotlinx.coroutines.flow.MutableStateFlow

class YearListViewModel : ViewModel() {
    val uiState = MutableStateFlow(YearListUiState())

    fun fetchYears(context: Context) = LaunchedYearsEffect(this, context)
}

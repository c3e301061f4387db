/*
 * Launches LoadYearsCoroutine in viewModelScope, so it is cancelled when the view model is
 * cleared; each call starts another launch.
 */
package app.ui.screens

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.movies.LoadYearsCoroutine
import com.brarovio.songs.viewmodel.YearListViewModel
import kotlinx.coroutines.launch

internal fun LaunchedYearsEffect(viewModel: YearListViewModel, context: Context) {
    viewModel.viewModelScope.launch {
        LoadYearsCoroutine(viewModel, context)
    }
}

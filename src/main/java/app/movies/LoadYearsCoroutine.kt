/*
 * Drives the year list screen: it publishes a loading state, loads the catalog and its year keys
 * on the IO dispatcher, then publishes the years or an error state.
 */
package app.movies

import android.content.Context
import com.brarovio.songs.viewmodel.YearListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadYearsCoroutine(viewModel: YearListViewModel, context: Context) {
    try {
        viewModel.uiState.value = YearListUiState(isLoading = true)
        
        val years = withContext(Dispatchers.IO) {
            LoadSongUrlsCoroutine(context)
        }
        
        viewModel.uiState.value = YearListUiState(
            isLoading = false,
            yearList = years
        )
    } catch (e: Exception) {
        // An exception without a message falls back to the generic text.
        viewModel.uiState.value = YearListUiState(
            isLoading = false,
            error = e.message ?: "An error occurred while loading data"
        )
    }
}

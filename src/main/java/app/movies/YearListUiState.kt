/*
 * Snapshot of the year list screen; the defaults describe a load in progress with no years.
 */
package app.movies

data class YearListUiState(
    val isLoading: Boolean = true,
    val yearList: List<String> = emptyList(),
    val error: String? = null
)

/*
 * Shows the years loaded by YearListViewModel and passes the tapped year to the caller. On
 * entering composition it starts fetchYears, then collects the view model's uiState and draws one
 * of four states: a spinner, the error text, the year list, or an empty message. The checks run in
 * that order, so loading hides any error and an error hides any years. The top bar is
 * YearListTopBar, drawn over a matching gradient background.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarovio.songs.R
import com.brarovio.songs.viewmodel.YearListViewModel

@Composable
fun YearListScreen(onYearSelected: (String) -> Unit, model: YearListViewModel = viewModel()) {
    // Read here because the LaunchedEffect block is not composable and cannot read
    // CompositionLocals itself.
    val context = LocalContext.current
    // Reading state.value below makes each new uiState recompose the branches.
    val state = model.uiState.collectAsState()
    // The Unit key never changes, so the fetch runs once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.fetchYears(context)
    }
    // Same gradient as YearListTopBar. The Scaffold container is Unspecified, so this background
    // shows under the content.
    val list: List<Color> = listOf(Color(0xFFAB47BC), Color(0xFFEC407A), Color(0xFFFF7043))
    Scaffold(
        modifier = Modifier.background(Brush.horizontalGradient(list)),
        topBar = YearListTopBar,
        containerColor = Color.Unspecified,
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // isLoading wins even if error or yearList is also set.
            if (state.value.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primary,
                )
            } else if (state.value.error != null) {
                // The 16dp padding keeps long error text off the edges while it stays centered.
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = state.value.error ?: "Unknown error",
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            } else if (state.value.yearList.isNotEmpty()) {
                // The heading stays fixed; because Column measures children in order, the
                // LazyColumn below gets only the remaining height and scrolls the years alone.
                Column(modifier = Modifier.fillMaxSize()) {
                    Text(
                        text = stringResource(R.string.songsbyyear),
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // Rows have no explicit key, so they are tracked by position; spacedBy puts
                    // 4dp between rows only, not before the first or after the last.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Padding comes after clickable, so the whole padded row is the tap
                        // target.
                        items(state.value.yearList) { year ->
                            Text(
                                text = year,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onYearSelected(year) }
                                    .padding(16.dp),
                            )
                        }
                    }
                }
            } else {
                // Reached only when loading is false, error is null and yearList is empty.
                Text(
                    "No years available",
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

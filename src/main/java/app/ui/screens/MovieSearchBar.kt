package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// The search bar shows no content of its own
internal val MovieSearchBar: @Composable ColumnScope.() -> Unit = {}

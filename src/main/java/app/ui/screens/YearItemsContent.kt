/*
 * Adds one lazy-list item per year string; each item's callback passes that item's year to
 * onYearSelected.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import ui.listitems.YearListItem

internal fun LazyListScope.YearItemsContent(
    years: List<String>,
    onYearSelected: (String) -> Unit
) {
    items(years) { year ->
        YearListItem(year, { onYearSelected(year) })
    }
}

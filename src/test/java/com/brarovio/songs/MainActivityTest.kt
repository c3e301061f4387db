/*
 * Drives MainActivity under Robolectric with the Compose test rule against the bundled catalogue:
 * the year list, a year's movies, back navigation, search with its no-result dialog, starting the
 * player, and each list row composable. Loading runs asynchronously, so the helpers poll for text.
 * Errors are forced by giving fetchYears or loadMovies a ContextWrapper whose resources fail,
 * after emptying SongData.songsByYear. The view models come from the activity's provider, so they
 * are the instances the screens show.
 */
package com.brarovio.songs

import android.content.ContextWrapper
import android.content.res.Resources
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.screens.YearItemsContent
import catalog.Movie
import catalog.SongData
import com.brarovio.songs.viewmodel.MovieListViewModel
import com.brarovio.songs.viewmodel.YearListViewModel
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ui.listitems.Material3MovieListItem
import ui.listitems.MovieListItem
import ui.listitems.YearListItem

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * waitUntil fails with a timeout after 5 seconds; fetchSemanticsNodes on an all-nodes query
     * returns an empty list instead of failing, so the check can poll.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Waiting for a known title of the year proves the movie list has loaded, not only that the
     * click happened.
     */
    private fun openYear(year: String, aMovie: String) {
        waitFor(year)
        rule.onNodeWithText(year).performClick()
        waitFor(aMovie)
    }

    // A catalogue that is not loaded yet, read through a context whose resources fail.
    private fun failingContext(): ContextWrapper {
        SongData.songsByYear.clear()
        return object : ContextWrapper(rule.activity) {
            // Every resource read throws, and the exception's message is the text the tests then
            // wait for on screen.
            override fun getResources(): Resources = throw Resources.NotFoundException("urllist is missing")
        }
    }

    @Test
    fun launchShowsLoadingThenTheYearsAndAFailedLoadItsError() {
        waitFor("2024")
        rule.onNodeWithText("Songs by year").assertExists()
        rule.onNodeWithText("2023").assertExists()
        rule.onNodeWithText("2022").assertExists()

        val model = ViewModelProvider(rule.activity)[YearListViewModel::class.java]
        // getResources blocks on the latch, so the load cannot finish until countDown, and the
        // spinner stays up for the two checks.
        val gate = CountDownLatch(1)
        SongData.songsByYear.clear()
        model.fetchYears(object : ContextWrapper(rule.activity) {
            override fun getResources(): Resources = gate.await().let { super.getResources() }
        })
        // An indeterminate progress indicator exposes Indeterminate range info, which is how the
        // spinner is found.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        rule.onNodeWithText("2024").assertDoesNotExist()
        gate.countDown()
        waitFor("2024")

        model.fetchYears(failingContext())
        waitFor("urllist is missing")
        rule.onNodeWithText("2024").assertDoesNotExist()
    }

    @Test
    fun aYearShowsItsMoviesAndBackReturnsToTheYears() {
        openYear("2023", "Baby")
        rule.onNodeWithText("Balagam").assertExists()
        rule.onNodeWithText("Dasara").assertExists()
        // Three rows of 2023 carry this subtitle.
        rule.onAllNodesWithText("2023 · 2 songs").assertCountEquals(3)
        rule.onNodeWithText("RRR").assertDoesNotExist()

        // Back goes through the BackHandler that MainActivity composes with the movie list, which
        // clears the year.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Songs by year")
    }

    @Test
    fun aFailedMovieLoadShowsItsError() {
        openYear("2023", "Baby")
        // The activity's provider returns the same model the screen collects, so its error reaches
        // the screen.
        ViewModelProvider(rule.activity)[MovieListViewModel::class.java].loadMovies(failingContext(), "2023")
        waitFor("urllist is missing")
        rule.onNodeWithText("Baby").assertDoesNotExist()
    }

    @Test
    fun searchMatchesAnyWordInEveryYearAndNoMatchOpensTheDialog() {
        openYear("2024", "Devara")
        rule.onNodeWithContentDescription("Search movies").performClick()
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("SITA dasara")
        // The query runs on the IME action; matching ignores case and spans years, so "SITA" finds
        // Sita Ramam while 2024 is open.
        field.performImeAction()
        waitFor("Sita Ramam")
        rule.onNodeWithText("Dasara").assertExists()
        rule.onNodeWithText("Devara").assertDoesNotExist()

        // Extra spaces make no empty word that every title would contain.
        field.performTextClearance()
        field.performTextInput("devara  ")
        field.performImeAction()
        waitFor("Devara")
        rule.onNodeWithText("Kalki 2898 AD").assertDoesNotExist()

        field.performTextClearance()
        field.performTextInput("zzz")
        field.performImeAction()
        // "zzz" matches nothing, which brings up the no-movies dialog; OK reloads 2024 and clears
        // the query, as the empty field checked below shows.
        waitFor("No movies found. Please search again.")
        rule.onNodeWithText("OK").performClick()
        waitFor("Devara")
        rule.onNodeWithText("Sita Ramam").assertDoesNotExist()
        rule.onNodeWithContentDescription("Search movies").performClick()
        rule.onNode(hasSetTextAction()).assertTextEquals("")
    }

    @Test
    fun aMovieStartsThePlayerWithItsSongsInOrder() {
        openYear("2022", "Sita Ramam")
        rule.onNodeWithText("Sita Ramam").performClick()
        // Robolectric records intents passed to startActivity instead of launching them, so the
        // intent can be read back.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(PlayListActivity::class.java.name, started.component?.className)
        assertEquals(listOf("tel2022m2s1", "tel2022m2s2"), started.getStringArrayListExtra("playList"))
    }

    @Test
    fun listRowsShowTheirTextAndCallBackOnClick() {
        val clicked = mutableListOf<String>()
        val movie = Movie("Baby", "2023 · 2 songs", emptyList())
        // Replaces the activity's content with the row composables alone, so clicks reach their
        // callbacks without any loading.
        rule.activity.setContent {
            MaterialTheme {
                Column {
                    MovieListItem(movie, { clicked += "movie" })
                    Material3MovieListItem(movie.copy(title = "Balagam"), { clicked += "material3" })
                    YearListItem("1999", { clicked += "year" })
                    LazyColumn { YearItemsContent(listOf("2000"), { clicked += it }) }
                }
            }
        }
        listOf("Baby", "Balagam", "1999", "2000").forEach { rule.onNodeWithText(it).performClick() }
        // Both movie rows show the same subtitle, so two nodes match.
        rule.onAllNodesWithText("2023 · 2 songs").assertCountEquals(2)
        // Clicks happen in list order, and YearItemsContent passes the clicked year itself to its
        // callback.
        assertEquals(listOf("movie", "material3", "year", "2000"), clicked)
    }
}

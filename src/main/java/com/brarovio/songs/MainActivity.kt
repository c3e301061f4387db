/*
 * The nullable year is the only navigation state, kept with rememberSaveable so it survives
 * activity recreation; null shows the years, and any other value shows that year's movies.
 * BackHandler is composed only with the movie list, so back on the year list keeps its default
 * behaviour.
 */
package com.brarovio.songs

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.ui.screens.MovieListScreen
import app.ui.screens.YearListScreen
import catalog.SongData

/**
 * The years; a picked year shows its movies, back returns to the years, and a picked movie's
 * songs play in PlayListActivity.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                var year by rememberSaveable { mutableStateOf<String?>(null) }
                // Copied into a local val because a delegated property cannot be smart-cast to
                // String.
                val selectedYear = year
                if (selectedYear == null) {
                    YearListScreen(onYearSelected = { year = it })
                } else {
                    BackHandler { year = null }
                    MovieListScreen(selectedYear, onMovieSelected = ::play)
                }
            }
        }
    }

    private fun play(title: String) {
        // getValue throws for a title missing from SongData.movies; the copy gives the ArrayList
        // that the extra requires.
        val songs = ArrayList(SongData.movies.getValue(title).songs)
        startActivity(Intent(this, PlayListActivity::class.java).putStringArrayListExtra("playList", songs))
    }
}

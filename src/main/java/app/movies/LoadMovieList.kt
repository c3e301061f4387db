/*
 * Runs LoadSongUrlsCoroutine first, then maps the year's SongData titles to their Movie, skipping
 * titles without one; an unknown year yields an empty list.
 */
package app.movies

import android.content.Context
import catalog.Movie
import catalog.SongData

/**
 * The movies of a year in catalogue order, those of SongData.DEFAULT_YEAR when no year is given.
 */
suspend fun loadMovieList(context: Context, year: String?): List<Movie> {
    LoadSongUrlsCoroutine(context)
    return SongData.songsByYear[year ?: SongData.DEFAULT_YEAR].orEmpty().mapNotNull { SongData.movies[it] }
}

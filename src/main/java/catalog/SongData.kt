/*
 * Shared catalogue maps: urls is filled elsewhere, and finish groups it by year and title in
 * first-seen order.
 */
package catalog

import android.content.Context

/**
 * The catalogue read from res/raw/urllist. Each key is "year|movie|song"; finish builds the years,
 * each year's movie titles and each movie's songs from the keys, in the file's order.
 */
object SongData {
    const val DEFAULT_YEAR = "2024"
    val urls = LinkedHashMap<String, String>()
    val songsByYear = LinkedHashMap<String, MutableList<String>>()
    val movies = HashMap<String, Movie>()

    fun initialize(context: Context) {
        urls.clear()
        movies.clear()
    }

    fun finish(context: Context) {
        val songs = LinkedHashMap<Pair<String, String>, MutableList<String>>()
        for ((key, url) in urls) {
            // Only the first two parts are used, so a key with no "|" throws
            // IndexOutOfBoundsException. For example, "2023|Baby|1" and "2023|Baby|2" give
            // Movie("Baby", "2023 · 2 songs", both urls).
            val (year, title) = key.split("|")
            songs.getOrPut(year to title) { mutableListOf() } += url
        }
        for ((yearAndTitle, ids) in songs) {
            val (year, title) = yearAndTitle
            songsByYear.getOrPut(year) { mutableListOf() } += title
            // movies is keyed by title alone, so a title found under two years keeps the Movie
            // built last.
            movies[title] = Movie(title, "$year · ${ids.size} songs", ids)
        }
    }
}

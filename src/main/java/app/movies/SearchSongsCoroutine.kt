package app.movies

import catalog.Movie
import catalog.SongData

suspend fun SearchSongsCoroutine(query: String): List<Movie> {
    // A title matches if it contains any word; an empty query matches every title. Runs of
    // spaces, and spaces at either end, make no empty word.
    val words = query.trim().lowercase().split(Regex("\\s+"))
    val matchingTitles = mutableSetOf<String>()
    
    SongData.songsByYear.values.forEach { songs ->
        songs.forEach { title ->
            words.forEach { word ->
                if (title.lowercase().contains(word)) {
                    matchingTitles.add(title)
                }
            }
        }
    }
    
    // Titles with no entry in SongData.movies are dropped.
    return matchingTitles.mapNotNull { SongData.movies[it] }
}

package app.movies

import catalog.Movie
import catalog.SongData

suspend fun SearchSongsCoroutine(query: String): List<Movie> {
    // A title matches if it contains any word; an empty query matches every title.
    val words = query.lowercase().split(" ")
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

package catalog

/**
 * A movie of the catalogue: songs holds its video ids in playing order.
 */
data class Movie(
    val title: String,
    val subtitle: String,
    val songs: List<String>
)

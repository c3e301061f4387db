/*
 * Loads the song catalog at most once and returns its year keys. When songsByYear is empty, it
 * initializes SongData, copies every songurl element from the urllist raw resource into
 * SongData.urls, and then calls SongData.finish. Later calls go straight to returning the keys.
 */
package app.movies

import android.content.Context
import com.brarovio.songs.R
import catalog.SongData
import java.io.InputStreamReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

suspend fun LoadSongUrlsCoroutine(context: Context): List<String> {
    // This emptiness check is the only guard, so if songsByYear is still empty after loading, the
    // next call parses the resource again.
    if (SongData.songsByYear.isEmpty()) {
        SongData.initialize(context)
        val factory = XmlPullParserFactory.newInstance()
        factory.setNamespaceAware(true)
        val xpp = factory.newPullParser()
        InputStreamReader(context.resources.openRawResource(R.raw.urllist)).use { reader ->
            xpp.setInput(reader)

            var eventType = xpp.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when {
                    eventType == XmlPullParser.START_DOCUMENT -> {}
                    eventType == XmlPullParser.START_TAG && xpp.name == "songurl" -> {
                        // Attributes are read by position, not by name: the first becomes the key
                        // and the second the URL. A repeated key overwrites the earlier URL.
                        val key = xpp.getAttributeValue(0)
                        val url = xpp.getAttributeValue(1)
                        SongData.urls[key] = url
                    }
                }
                // Events other than a songurl start tag need no handling and are skipped by
                // advancing here.
                eventType = xpp.next()
            }
        }
        SongData.finish(context)
    }
    return SongData.songsByYear.keys.toList()
}

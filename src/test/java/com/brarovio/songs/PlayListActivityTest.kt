/*
 * Exercises PlayListActivity against the stub player, whose initialization answers through a post
 * to the main looper and whose static failure field chooses success or a failure result. end()
 * finishes the loaded video and notifies the registered listener.
 */
package com.brarovio.songs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.youtube.player.YouTubePlayerView
import com.google.android.youtube.player.e
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class PlayListActivityTest {
    /**
     * failure is static, so it is reset after each test to keep a forced result from reaching the
     * next.
     */
    @After
    fun startsAgain() {
        YouTubePlayerView.failure = null
    }

    private fun launch(vararg ids: String): PlayListActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PlayListActivity::class.java)
            .putStringArrayListExtra("playList", arrayListOf(*ids))
        val activity = Robolectric.buildActivity(PlayListActivity::class.java, intent).setup().get()
        // Runs the posted initialization callback; before this the activity has no player.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun songsPlayInOrderAndStopAfterTheLast() {
        val player = launch("a", "b", "c").player
        val played = mutableListOf(player.video())
        repeat(3) {
            player.end()
            played += player.video()
        }
        // The third end finds no next id, so c stays loaded; an empty playList loads no video at
        // all.
        assertEquals(listOf("a", "b", "c", "c"), played)
        assertNull(launch().player.video())
    }

    @Test
    fun aFailedStartOffersRecoveryAndRetriesOrShowsTheError() {
        YouTubePlayerView.failure = e.SERVICE_MISSING
        val activity = launch("a")
        // SERVICE_MISSING is recoverable, so a dialog appears and no player is set.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(activity.player)
        YouTubePlayerView.failure = null
        // Any result for request code 1, even a cancel, retries initialization, which now succeeds
        // on the first id.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a", activity.player.video())

        YouTubePlayerView.failure = e.INTERNAL_ERROR
        val failed = launch("a")
        // INTERNAL_ERROR is not recoverable, so a toast shows error_player filled with the
        // result's name.
        assertEquals(failed.getString(R.string.error_player, "INTERNAL_ERROR"), ShadowToast.getTextOfLatestToast())
        assertNull(failed.player)
    }
}

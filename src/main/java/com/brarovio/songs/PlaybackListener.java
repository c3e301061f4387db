/*
 * Each end event advances the index owned by PlayListActivity and passes the next id to its
 * player; the listener keeps no position of its own.
 */
package com.brarovio.songs;

import com.google.android.youtube.player.internal.B;

/**
 * Plays the activity's playList in order: when a video ends the next entry is loaded, and after
 * the last nothing more. The second constructor argument is unused.
 */
class PlaybackListener implements B.EndListener {
    private final PlayListActivity activity;

    PlaybackListener(PlayListActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnded() {
        // For example, with ids a, b and c and index 1, the index becomes 2 and c is passed on.
        if (activity.index + 1 < activity.playList.size()) {
            activity.index++;
            activity.player.a(activity.playList.get(activity.index));
        }
    }
}

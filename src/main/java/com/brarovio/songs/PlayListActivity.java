/*
 * Plays the video ids passed in the launching intent under the "playList" extra, starting at
 * index. onCreate sets the layout, calls a on the view with this activity as callback, and creates
 * the listener. The a callback then keeps the player, attaches the listener and, on a fresh start,
 * loads the list and passes its first id to the player.
 */
package com.brarovio.songs;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.internal.B;

import java.util.ArrayList;

public class PlayListActivity extends YouTubeFailureRecoveryActivity {
    B player;
    /**
     * The video ids to play, in order.
     */
    ArrayList<String> playList = new ArrayList<>();
    /**
     * Position in playList of the id passed to the player; it stays 0 here, so the first id is
     * used.
     */
    int index = 0;

    private PlaybackListener listener;

    @Override
    public void a(com.google.android.youtube.player.j provider, B player, boolean wasRestored) {
        this.player = player;
        player.a(listener);
        // When wasRestored is true, the intent is not read and no id is passed to the player.
        if (!wasRestored) {
            playList = getIntent().getStringArrayListExtra("playList");
            player.a(com.google.android.youtube.player.i.DEFAULT);
            // An empty list skips the call, since get(index) would throw
            // IndexOutOfBoundsException.
            if(playList.size() >0){
                player.a(playList.get(index));
            }
        }
    }

    @Override
    protected com.google.android.youtube.player.j getPlayerView() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.playerview_demo);
        ((YouTubePlayerView) findViewById(R.id.youtube_view))
                .a("YOUR_API_KEY", this);
        listener = new PlaybackListener(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

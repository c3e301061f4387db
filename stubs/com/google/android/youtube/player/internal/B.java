// Stand-in for the YouTube Android Player API (shrunk name internal.B in the app's build): the
// player. It plays nothing: it keeps the loaded video, and end(), called by a test or a run, ends
// it and tells the registered listener.
package com.google.android.youtube.player.internal;

import com.google.android.youtube.player.i;

public class B {
    /** Told when the loaded video has played to its end. */
    public interface EndListener {
        void onVideoEnded();
    }

    private EndListener listener;
    private String video;

    public void a(EndListener listener) {
        this.listener = listener;
    }

    public void a(i style) {
    }

    public void a(String videoId) {
        video = videoId;
    }

    /** The loaded video's id, null before any. */
    public String video() {
        return video;
    }

    public void end() {
        if (listener != null && video != null) {
            listener.onVideoEnded();
        }
    }
}

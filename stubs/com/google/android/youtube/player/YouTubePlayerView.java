// Stand-in for the YouTube Android Player API: the player view, inflated from a layout. It plays
// nothing. Initialization answers later on the main thread with a new player, or with the result
// a test or a run set in failure.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.youtube.player.internal.B;

public class YouTubePlayerView extends View implements j {
    /** The result initialization fails with; null, the default, succeeds. */
    public static e failure;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The key is passed on unchecked. */
    @Override
    public void a(String key, g listener) {
        final e result = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null) {
                listener.a(this, new B(), false);
            } else {
                listener.a(this, result);
            }
        });
    }
}
